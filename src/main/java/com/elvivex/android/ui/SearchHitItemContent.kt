/*
 * Renders search results into a lazy list and bolds the search term inside each excerpt. Each
 * hit's row reports clicks through onPoem. Reading termState.value inside the supporting content
 * lets the highlight follow the current term, and highlightTerm builds the styled text.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.elvivex.android.data.SearchHit

// One clickable list row per search hit, each followed by a divider.
internal fun LazyListScope.searchHitItems(
    items: List<SearchHit>,
    onPoem: (SearchHit) -> Unit,
    termState: State<String>,
) {
    items(items) { hit ->
        ListItem(
            headlineContent = { Text(hit.title) },
            modifier = Modifier.clickable { onPoem(hit) },
            supportingContent = { Text(highlightTerm(hit.excerpt, termState.value)) },
        )
        HorizontalDivider()
    }
}

// Bolds every occurrence of the search term in the text.
internal fun highlightTerm(text: String, term: String): AnnotatedString = buildAnnotatedString {
    append(text)
    // An empty term returns the plain text, since indexOf("") finds 0 at every position and the
    // loop would never advance.
    if (term.isEmpty()) return@buildAnnotatedString
    // Matching is case-sensitive.
    var start = text.indexOf(term)
    while (start >= 0) {
        addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, start + term.length)
        // The search resumes after each match, so overlapping matches are skipped: with "aa" in
        // "aaa", only characters 0 to 2 are bold.
        start = text.indexOf(term, start + term.length)
    }
}
