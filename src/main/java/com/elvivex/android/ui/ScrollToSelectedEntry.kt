package com.elvivex.android.ui

import androidx.compose.foundation.lazy.LazyListState
import com.elvivex.android.data.CatEntry

/**
 * Scrolls the list to bring the selected item into view, but only when it isn't already
 * visible.
 */
internal suspend fun scrollToSelectedEntry(
    entries: List<CatEntry>,
    selected: String,
    listState: LazyListState,
) {
    // A missing match, including an empty list, leaves the scroll position unchanged.
    val index = entries.indexOfFirst { same(it.url, selected) }
    if (index < 0) return
    val visible = listState.layoutInfo.visibleItemsInfo
    // A visible item is left where it is, so a list showing it never jumps.
    if (visible.none { it.index == index }) {
        listState.animateScrollToItem(index)
    }
}
