package com.elvivex.android.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R
import com.elvivex.android.data.LocalBookmarks

/** The saved poems, newest first: open one, or remove it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BookmarksScreen(onHome: () -> Unit, onPoemClick: (String) -> Unit) {
    val bookmarks = LocalBookmarks.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsBookmarksScreen.title,
                // Bookmarks is only opened from the poet list, so back is going home.
                navigationIcon = { IconButton(onClick = onHome, content = ComposableSingletonsBookmarksScreen.backIcon) },
            )
        },
    ) { pad ->
        if (bookmarks.items.isEmpty()) {
            Text(stringResource(R.string.bookmarks_empty), Modifier.padding(pad).padding(24.dp))
        } else {
            LazyColumn(Modifier.padding(pad).fillMaxSize()) {
                items(bookmarks.items, key = { it.fullUrl }) { b ->
                    ListItem(
                        headlineContent = { Text(b.title) },
                        supportingContent = { Text(b.fullTitle) },
                        trailingContent = {
                            IconButton(onClick = { bookmarks.remove(b.fullUrl) }, content = ComposableSingletonsBookmarksScreen.removeIcon)
                        },
                        modifier = Modifier.clickable { onPoemClick(b.fullUrl) },
                    )
                }
            }
        }
    }
}
