package com.elvivex.android.ui

import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Poem

/** Fetches the poem page at [fullUrl]. */
internal suspend fun fetchPoem(fullUrl: String): Poem = Elvivex.poem(fullUrl)
