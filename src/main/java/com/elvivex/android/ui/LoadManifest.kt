package com.elvivex.android.ui

import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Manifest

/** Loads the poet manifest. */
suspend fun loadManifest(): Manifest = Elvivex.manifest()
