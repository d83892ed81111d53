/*
 * Renders one couplet of a poem as a lazy-list item. Each tap on a word is written into the shared
 * tapped state, and that state is read back to show the current tap.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import com.elvivex.android.data.Bookmark
import com.elvivex.android.data.Poem

@Composable
fun LazyItemScope.PoemItem(
    items: List<List<Any?>>,
    index: Int,
    fullUrl: String,
    poem: Poem,
    style: TextStyle,
    sideBySide: Boolean,
    tapped: MutableState<WordTap?>,
    prefs: Prefs,
) {
    // Index must lie within items, or this lookup throws.
    val couplet = items[index]
    val showSummaries = prefs.showSummaries
    val where = Bookmark(fullUrl, poem.title, poem.fullTitle)
    // The tap handler is remembered, so the same lambda instance is reused across recompositions.
    Couplet(
        verses = couplet,
        style = style,
        showSummaries = showSummaries,
        where = where,
        onTap = remember { { it: WordTap -> tapped.value = it } },
        tapped = tapped.value,
        sideBySide = sideBySide,
    )
}
