package com.elvivex.android.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a [Category] index from its JSON path.
 *
 * Tries the on-disk cache first, then fetches over the network. In offline mode a cache miss
 * throws [NotDownloaded] instead of making a request.
 */
suspend fun loadCategory(path: String): Category = withContext(Dispatchers.IO) {
    // A cached copy is decoded even in offline mode. The offline check only applies when the cache
    // misses.
    Offline.read(path)?.let { return@withContext json.decodeFromString(Category.serializer(), it) }

    if (Elvivex.offline) {
        throw NotDownloaded(path)
    }

    val text = Elvivex.fetch(Elvivex.dataUrl(path))
    json.decodeFromString(Category.serializer(), text)
}
