/*
 * Renders one cell of the category grid. It picks the entry at `index`, builds a click handler
 * that sends chapters and poems to different callbacks by their `fullUrl`, and shows the title.
 * For poems it also shows an excerpt, which is looked up in `excerpts` by poem id.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elvivex.android.data.CatEntry

/**
 * One cell of the category overview grid: a clickable card with the entry's title and,
 * for poems, its excerpt when one is loaded.
 */
@Composable
fun LazyGridItemScope.CategoryOverviewItem(
    items: List<CatEntry>,
    index: Int,
    onCategory: (String) -> Unit,
    onPoem: (String) -> Unit,
    excerpts: Map<Int, String>,
) {
    // `items[index]` throws when `index` is outside the list, so the grid must only pass indices
    // within `items`.
    val entry = items[index]
    // Chapters open a category, poems open the poem.
    val onClick = remember(entry, onCategory, onPoem) {
        {
            // The handler is rebuilt only when `entry`, `onCategory` or `onPoem` changes, so
            // recompositions with the same inputs reuse the same lambda for `Card`.
            when (entry) {
                is CatEntry.Chapter -> onCategory(entry.category.fullUrl)
                is CatEntry.Poem -> onPoem(entry.poem.fullUrl)
            }
        }
    }
    Card(onClick = onClick) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = when (entry) {
                    is CatEntry.Chapter -> entry.category.title
                    is CatEntry.Poem -> entry.poem.title
                },
                style = MaterialTheme.typography.titleMedium,
            )
            // Only poems have excerpts; blank ones are not shown.
            val excerpt = (entry as? CatEntry.Poem)?.let { excerpts[it.poem.id] }?.takeIf { it.isNotBlank() }
            // For example, with excerpts {7 to "  "}, poem 7 gets null after `takeIf`, and poem 8
            // gets null because it has no key. Both show only the title.
            if (excerpt != null) {
                // Long excerpts are cut after two lines with an ellipsis, which bounds the cell
                // height.
                Text(
                    text = excerpt,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
