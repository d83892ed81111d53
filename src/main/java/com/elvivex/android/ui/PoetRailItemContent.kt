package com.elvivex.android.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elvivex.android.data.PoetRef

// Composes a single poet entry of the poet rail for the item at the given index.
internal class PoetRailItemContent(
    private val items: List<PoetRef>,
    private val selected: String?,
    private val compact: Boolean,
    private val onPoet: (String) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val poet = items[index]
        val isSelected = same(poet.fullUrl, selected)
        // Keyed on the poet and onPoet, so RailPoet gets the same lambda instance across
        // recompositions until either changes.
        val select = remember(poet, onPoet) { { onPoet(poet.fullUrl) } }
        RailPoet(poet, isSelected, compact, select)
    }
}
