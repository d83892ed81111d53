package com.elvivex.android.data

import kotlinx.coroutines.coroutineScope

/**
 * Searches the live elvivex.net API: no poet filter searches every poet; otherwise one search
 * per selected poet runs **concurrently** and the results are merged. Returns an empty list for a
 * blank term or when offline.
 */
suspend fun search(term: String, poetIds: List<Int>, page: Int, pageSize: Int): List<SearchHit> {
    if (term.isBlank() || Elvivex.offline) return emptyList()
    // Empty poetIds becomes one null scope for an unfiltered search; [3, 7] runs two scoped
    // searches.
    val scopes: List<Int?> = if (poetIds.isEmpty()) listOf(null) else poetIds
    return coroutineScope { searchScopes(scopes, term, page, pageSize) }
}
