package com.elvivex.android.data

import kotlinx.serialization.builtins.ListSerializer

/**
 * Searches the live elvivex.net API for [term] on the given result [page], optionally scoped to
 * one poet. The `PageNumber` is sent through as-is. Any failure yields an empty list.
 */
suspend fun searchHits(term: String, page: Int, pageSize: Int, poetId: Int?): List<SearchHit> {
    // poetId is added only when non-null; without it the search is not limited to one poet.
    val url = Elvivex.liveBase.newBuilder()
        .addPathSegments("api/elvivex/poems/search")
        .addQueryParameter("term", term)
        .addQueryParameter("PageNumber", page.toString())
        .addQueryParameter("PageSize", pageSize.toString())
        .apply { if (poetId != null) addQueryParameter("poetId", poetId.toString()) }
        .build()
    // A failed fetch or undecodable body returns an empty list, the same result as no matches.
    return runCatching {
        liveJson.decodeFromString(ListSerializer(SearchHit.serializer()), Elvivex.fetch(url))
    }.getOrElse { emptyList() }
}
