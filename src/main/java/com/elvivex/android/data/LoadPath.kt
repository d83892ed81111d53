package com.elvivex.android.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

/**
 * Loads [T] from [path]: the on-disk cache first, then the network. In offline mode a cache miss
 * throws [NotDownloaded].
 */
suspend inline fun <reified T : Any> loadPath(path: String): T = withContext(Dispatchers.IO) {
    // Reified T lets decodeFromString resolve T's serializer at each inlined call site.
    Offline.read(path)?.let { return@withContext json.decodeFromString<T>(it) }
    if (Elvivex.offline) throw NotDownloaded(path)
    json.decodeFromString<T>(Elvivex.fetch(Elvivex.dataUrl(path)))
}
