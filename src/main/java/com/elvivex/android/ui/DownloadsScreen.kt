package com.elvivex.android.ui

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elvivex.android.data.Downloads
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Offline
import com.elvivex.android.data.PoetRef

// Every fixed piece comes from the screen's singletons object.
private val S = ComposableSingletonsDownloadsScreenKt

/** The manifest's poets with their download state: download, cancel, delete, or all at once. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DownloadsScreen(onHome: () -> Unit) {
    val back = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    var query by rememberSaveable { mutableStateOf("") }
    var confirmAll by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = S.title,
                navigationIcon = { IconButton(onClick = { back?.onBackPressed() }, content = S.backIcon) },
                actions = {
                    TextButton(onClick = { confirmAll = true }, content = S.downloadAllLabel)
                    HomeAction(onHome)
                    ReadingSettingsAction()
                },
            )
        },
    ) { pad ->
        Column(Modifier.padding(pad).fillMaxSize()) {
            OutlinedTextField(
                query, { query = it }, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
                placeholder = S.searchPlaceholder,
                leadingIcon = S.searchIcon,
                singleLine = true,
            )
            Load(Unit, { Elvivex.manifest() }) { manifest ->
                val poets = manifest.poets.filter { query.isBlank() || query.trim() in it.nickname || query.trim() in it.name }
                LazyColumn(Modifier.fillMaxSize()) { items(poets.size, key = { poets[it].fullUrl }) { DownloadRow(poets[it]) } }
                if (confirmAll) AlertDialog(
                    onDismissRequest = { confirmAll = false },
                    confirmButton = {
                        TextButton(onClick = {
                            confirmAll = false
                            // Every poet of the manifest, not only the filtered ones.
                            manifest.poets.mapNotNull { poetSlug(it.fullUrl) }.filterNot(Offline::isSaved).forEach(Downloads::start)
                        }, content = S.downloadAllLabel)
                    },
                    dismissButton = { TextButton(onClick = { confirmAll = false }, content = S.cancelLabel) },
                    title = S.downloadAllTitle,
                    text = S.downloadAllWarning,
                )
            }
        }
    }
}

@Composable
private fun DownloadRow(poet: PoetRef) {
    val slug = poetSlug(poet.fullUrl) ?: return
    val run = Downloads.running[slug]
    val revision = Downloads.revision // read here so a save or delete recomposes the row
    val saved = remember(revision, slug) { Offline.isSaved(slug) }
    ListItem(
        headlineContent = { Text(poet.nickname) },
        supportingContent = run?.let { r -> { Text("${r.done}/${r.total}") } },
        trailingContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                when {
                    run != null -> {
                        S.progress()
                        TextButton(onClick = { Downloads.cancel(slug) }, content = S.cancelLabel)
                    }
                    saved -> IconButton(onClick = { Downloads.delete(slug) }, content = S.deleteIcon)
                    else -> TextButton(onClick = { Downloads.start(slug) }, content = S.downloadLabel)
                }
            }
        },
    )
}
