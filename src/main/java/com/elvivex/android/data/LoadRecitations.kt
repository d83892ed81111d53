package com.elvivex.android.data

/**
 * Poem-recitation lookup against the live elvivex.net API:
 * `GET /api/elvivex/poem/{id}?recitations=true&verseDetails=false`, returning the recitations
 * that have an mp3 URL. Returns an empty list offline or for poem id 0. Any failure degrades to an
 * empty list, which is why the read is wrapped in [runCatching].
 */
suspend fun loadRecitations(poemId: Int): List<Recitation> {
    // Checked before the URL is built, so offline or poem id 0 never sends a request.
    if (Elvivex.offline || poemId == 0) return emptyList()
    val url = Elvivex.liveBase.newBuilder()
        .addPathSegments("api/elvivex/poem/$poemId")
        .addQueryParameter("recitations", "true")
        .addQueryParameter("verseDetails", "false")
        .build()
    return runCatching {
        // Entries with a blank mp3Url are dropped, so the list can be shorter than the server's.
        liveJson.decodeFromString(LivePoemRecitations.serializer(), Elvivex.fetch(url))
            .recitations
            .filter { it.mp3Url.isNotBlank() }
    }.getOrDefault(emptyList())
}
