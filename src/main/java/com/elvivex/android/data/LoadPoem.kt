package com.elvivex.android.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads a [Poem] from its JSON path.
 *
 * Tries the on-disk [Offline] cache first, then fetches over the network. In offline mode a cache
 * miss throws [NotDownloaded].
 */
suspend fun loadPoem(path: String): Poem = withContext(Dispatchers.IO) {
    Offline.read(path)?.let { return@withContext json.decodeFromString(Poem.serializer(), it) }

    // Checked after the cache so poems already downloaded still load while offline.
    if (Elvivex.offline) {
        throw NotDownloaded(path)
    }

    val text = Elvivex.fetch(Elvivex.dataUrl(path))
    json.decodeFromString(Poem.serializer(), text)
}
