package com.elvivex.android.data

/**
 * Returns the full poet payload for a data path. The cached copy is used when there is one;
 * otherwise it is fetched online, or [NotDownloaded] is thrown when offline.
 */
suspend fun loadPoet(path: String): Poet {
    Offline.read(path)?.let { return json.decodeFromString(Poet.serializer(), it) }
    // A cached copy still loads while offline; only an uncached path throws NotDownloaded.
    if (Elvivex.offline) throw NotDownloaded(path)
    val body = Elvivex.fetch(Elvivex.dataUrl(path))
    return json.decodeFromString(Poet.serializer(), body)
}
