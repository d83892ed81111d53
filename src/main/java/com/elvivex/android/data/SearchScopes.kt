package com.elvivex.android.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runs one `searchHits` call per poet scope concurrently and flattens the results in scope order.
 */
internal suspend fun CoroutineScope.searchScopes(
    scopes: List<Int?>,
    term: String,
    page: Int,
    pageSize: Int,
): List<SearchHit> =
    scopes.map { poetId -> async { searchHits(term, page, pageSize, poetId) } }.awaitAll().flatten()
