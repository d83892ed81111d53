package com.elvivex.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmarks
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.elvivex.android.R
import com.elvivex.android.data.Downloads
import com.elvivex.android.data.LocalPinnedPoets
import com.elvivex.android.data.PoetRef

/** Home: the manifest's poets, pinned first, filtered by name; a list when narrow, a grid when wide. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PoetsScreen(onPoetClick: (String) -> Unit, onSearch: (String) -> Unit, onBookmarks: () -> Unit, onDownloads: () -> Unit) {
    var query by rememberSaveable { mutableStateOf("") }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.app_name)) },
                actions = {
                    IconButton(onClick = { onSearch(query) }) { Icon(Icons.Filled.Search, stringResource(R.string.search)) }
                    IconButton(onClick = onBookmarks) { Icon(Icons.Filled.Bookmarks, stringResource(R.string.bookmarks)) }
                    IconButton(onClick = onDownloads) {
                        // Tinted while a download runs.
                        Icon(
                            painterResource(R.drawable.ic_download), stringResource(R.string.downloads),
                            tint = if (Downloads.running.isEmpty()) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.primary,
                        )
                    }
                    LanguageAction()
                    ReadingSettingsAction()
                },
            )
        },
    ) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            OutlinedTextField(
                query, { query = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                placeholder = { Text(stringResource(R.string.search_poets)) },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
            )
            Load(Unit, { loadManifest() }) { manifest ->
                val settings = LocalSettings.current
                val pinned = LocalPinnedPoets.current
                val poets = orderPoets(manifest.poets, settings.value.poetSort, pinned.items)
                    .filter { query.isBlank() || query.trim() in it.nickname || query.trim() in it.name }
                PoetsList(poets, onPoetClick)
            }
        }
    }
}

@Composable
private fun PoetsList(poets: List<PoetRef>, onPoet: (String) -> Unit) {
    val pinned = LocalPinnedPoets.current
    BoxWithConstraints(Modifier.fillMaxSize()) {
        if (maxWidth < 600.dp) {
            LazyColumn(Modifier.fillMaxSize()) {
                items(poets.size, PoetsListKey<PoetRef>({ it.id }, poets), PoetsListContentType<PoetRef>(PoetsListDefaultContentType, poets), poetsListItem(poets, pinned, onPoet))
            }
        } else {
            LazyVerticalGrid(GridCells.Adaptive(160.dp), Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
                items(poets.size, PoetsGridKey<PoetRef>({ it.id }, poets), null, PoetsGridContentType<PoetRef>(PoetsGridDefaultContentType, poets), poetsGridItem(poets, pinned, onPoet))
            }
        }
    }
}

@Composable
private fun PoetAvatar(poet: PoetRef, size: Dp) {
    Box(Modifier.size(size).clip(CircleShape).background(MaterialTheme.colorScheme.primaryContainer), contentAlignment = Alignment.Center) {
        Text(poet.nickname.take(1), color = MaterialTheme.colorScheme.onPrimaryContainer)
        AsyncImage(poet.imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

@Composable
private fun PinButton(pinned: Boolean, onPin: () -> Unit) {
    IconButton(onClick = onPin) {
        Icon(if (pinned) Icons.Filled.PushPin else Icons.Outlined.PushPin, stringResource(R.string.pin),
            tint = if (pinned) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

@Composable
fun PoetRow(poet: PoetRef, pinned: Boolean, onClick: () -> Unit, onPin: () -> Unit) {
    ListItem(
        headlineContent = { Text(poet.nickname) },
        supportingContent = { Text(poet.name) },
        leadingContent = { PoetAvatar(poet, 44.dp) },
        trailingContent = { PinButton(pinned, onPin) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

@Composable
fun PoetCard(poet: PoetRef, pinned: Boolean, onClick: () -> Unit, onPin: () -> Unit) {
    Card(onClick = onClick, Modifier.padding(6.dp)) {
        Column(Modifier.fillMaxWidth().padding(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            PoetAvatar(poet, 64.dp)
            Text(poet.nickname, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 8.dp))
            PinButton(pinned, onPin)
        }
    }
}
