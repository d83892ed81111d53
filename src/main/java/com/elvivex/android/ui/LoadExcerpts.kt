package com.elvivex.android.ui

import com.elvivex.android.data.Category
import com.elvivex.android.data.Elvivex
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loads poem excerpts for a category's poems and stores them in the shared [BrowserState].
 * Skips categories without poems or already loaded; a failed load stores an empty map, and a
 * cancelled one stores nothing, so it is fetched again next time.
 */
suspend fun CoroutineScope.loadExcerpts(cat: Category, state: BrowserState) {
    // A failed load stores an empty map, so this check also stops that category from being fetched
    // again.
    if (cat.poems.isEmpty() || state.excerpts.containsKey(cat.id)) return
    state.excerpts[cat.id] = runCatching { Elvivex.excerpts(cat.id) }
        .getOrElse { if (it is CancellationException) throw it else emptyMap() }
}
