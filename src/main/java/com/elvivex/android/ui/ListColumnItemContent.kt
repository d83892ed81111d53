/*
 * Builds one lazy-column row per index: the entry is marked selected when same matches its url,
 * poems get an excerpt looked up by poem id, and a tap sends chapters to onCategory and poems to
 * onPoem with their full url.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elvivex.android.data.CatEntry

// Composes a single row of the column list for the item at the given index.
internal class ListColumnItemContent(
    private val items: List<CatEntry>,
    private val selected: String?,
    private val terse: Boolean,
    private val onCategory: (String) -> Unit,
    private val onPoem: (String) -> Unit,
    private val excerpts: Map<Int, String>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val entry = items[index]
        val isSelected = same(entry.url, selected)
        // Chapters, and poems with no excerpts entry, get null.
        val excerpt = (entry as? CatEntry.Poem)?.let { excerpts[it.poem.id] }
        // Keyed on entry and both callbacks, so the click lambda is rebuilt only when one of them
        // changes.
        val row = remember(entry, onCategory, onPoem) {
            {
                when (entry) {
                    is CatEntry.Chapter -> onCategory(entry.category.fullUrl)
                    is CatEntry.Poem -> onPoem(entry.poem.fullUrl)
                }
            }
        }
        ColumnRow(entry, isSelected, terse, excerpt, row)
    }
}
