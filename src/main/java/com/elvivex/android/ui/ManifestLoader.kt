package com.elvivex.android.ui

import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Manifest

/**
 * Suspends until Elvivex.manifest() returns, so call it from a coroutine; any failure it throws
 * reaches the caller unchanged.
 */
internal suspend fun loadManifest(): Manifest {
    return Elvivex.manifest()
}
