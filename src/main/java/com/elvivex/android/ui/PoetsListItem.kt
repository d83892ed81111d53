package com.elvivex.android.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elvivex.android.data.PinnedPoets
import com.elvivex.android.data.PoetRef

/**
 * Item content for the poets list: shows a [PoetRow] for the poet at each index,
 * opening the poet on tap and toggling its pinned state.
 */
internal fun poetsListItem(
    items: List<PoetRef>,
    pinned: PinnedPoets,
    onPoet: (String) -> Unit,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val poet = items[index]
    val isPinned = pinned.contains(poet.fullUrl)
    val onTap: () -> Unit = remember(onPoet, poet) { { onPoet(poet.fullUrl) } }
    val onPinToggle: () -> Unit = remember(pinned, poet) { { pinned.toggle(poet.fullUrl) } }
    PoetRow(poet, isPinned, onTap, onPinToggle)
}
