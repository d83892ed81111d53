package com.elvivex.android.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads [path] from the cache, or fetches it and stores the raw JSON.
 */
internal suspend fun readOrFetch(path: String): String = withContext(Dispatchers.IO) {
    // The write happens only after the fetch returns, so a failed fetch caches nothing.
    Offline.read(path) ?: Elvivex.fetch(Elvivex.dataUrl(path)).also { Offline.write(path, it) }
}
