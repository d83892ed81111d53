/*
 * Shows one category page: the category is fetched by its full URL, then its chapters and poems
 * are listed in the order produced by orderedEntries, with an optional collapsible description on
 * top. Tapping a row hands that entry's fullUrl to onCategory or onPoem, and both the system back
 * press and the back arrow call onUp. Poem excerpts arrive in a second request after the category
 * loads; if it fails, the rows simply show no excerpt. For a top-level poet URL, the app bar also
 * offers to save, cancel or remove an offline copy, driven by the shared Downloads and Offline
 * state.
 */
package com.elvivex.android.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudDownload
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.elvivex.android.R
import com.elvivex.android.data.CatEntry
import com.elvivex.android.data.Downloads
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Offline
import com.elvivex.android.data.orderedEntries

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryScreen(
    fullUrl: String,
    onUp: () -> Unit,
    onHome: () -> Unit,
    onCategory: (String) -> Unit,
    onPoem: (String) -> Unit,
) {
    BackHandler(onBack = onUp)
    // The placeholder passed here keeps the back and home actions usable while nothing has loaded
    // yet.
    Load(fullUrl, { Elvivex.category(fullUrl) }, { LoadingCategory(onUp, onHome) }) { cat ->
        val excerpts = remember(cat.id) { mutableStateOf<Map<Int, String>>(emptyMap()) }
        LaunchedEffect(cat.id) {
            // A category without poems skips the request entirely, and any thrown error is turned
            // into an empty map, so rows just lack an excerpt.
            if (cat.poems.isNotEmpty()) excerpts.value =
                runCatching { Elvivex.excerpts(cat.id) }.getOrDefault(emptyMap())
        }
        // Ordering is recomputed only when the loaded category object changes, not on every
        // recomposition.
        val entries = remember(cat) { cat.orderedEntries() }

        Scaffold(
            topBar = {
                CenterAlignedTopAppBar(
                    title = { Text(cat.title, maxLines = 1, overflow = TextOverflow.Ellipsis) },
                    navigationIcon = {
                        IconButton(onClick = onUp) {
                            Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                        }
                    },
                    actions = {
                        HomeAction(onHome)
                        poetSlug(fullUrl)?.let { slug -> PoetDownloadAction(slug) }
                        ReadingSettingsAction()
                    },
                )
            },
        ) { pad ->
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    top = pad.calculateTopPadding(),
                    bottom = pad.calculateBottomPadding() + 16.dp,
                ),
            ) {
                // A null, empty or whitespace-only description such as "  " adds no item at all.
                val desc = cat.description
                if (!desc.isNullOrBlank()) {
                    item { Description(desc) }
                }
                // The c and p prefixes keep keys unique when a chapter and a poem share a numeric
                // id, e.g. 7 yields "c7" and "p7"; duplicate keys are not allowed in a LazyColumn.
                items(entries, key = { entry ->
                    when (entry) {
                        is CatEntry.Chapter -> "c${entry.category.id}"
                        is CatEntry.Poem -> "p${entry.poem.id}"
                    }
                }) { e ->
                    when (e) {
                        is CatEntry.Chapter -> NavRow(e.category.title, true) {
                            onCategory(e.category.fullUrl)
                        }
                        is CatEntry.Poem -> NavRow(
                            e.poem.title, false,
                            excerpts.value[e.poem.id],
                        ) { onPoem(e.poem.fullUrl) }
                    }
                }
            }
        }
    }
}

/**
 * Mirrors the loaded page's bar but with an empty title and no download action, since the category
 * is not known yet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun LoadingCategory(onUp: () -> Unit, onHome: () -> Unit) =
    Scaffold(
        topBar = {
            CenterAlignedTopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onUp) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back)
                        )
                    }
                },
                actions = {
                    HomeAction(onHome)
                    ReadingSettingsAction()
                },
            )
        },
    ) { pad -> LoadingBox(Modifier.padding(pad)) }

/** Slug of a top-level poet URL; null when the URL points deeper than the poet page. */
internal fun poetSlug(fullUrl: String): String? =
    fullUrl.trim('/').takeIf { it.isNotEmpty() && '/' !in it }

/**
 * The order of checks matters: an active download wins over the saved state, so the button cancels
 * while running, deletes once saved, and otherwise starts a download.
 */
@Composable
internal fun PoetDownloadAction(slug: String) {
    val run = Downloads.running[slug]
    // Reading revision here and using it as a remember key makes Offline.isSaved run again
    // whenever a download finishes, is cancelled or deleted.
    val revision = Downloads.revision   // recompute when downloads change
    val saved = remember(revision, slug) { Offline.isSaved(slug) }
    when {
        run != null -> IconButton(onClick = { Downloads.cancel(slug) }) {
            // A total of 0 shows an indeterminate spinner, which also avoids dividing by zero;
            // with done 3 and total 12 the ring shows 0.25.
            if (run.total == 0) CircularProgressIndicator(
                Modifier.size(20.dp), strokeWidth = 2.dp
            ) else CircularProgressIndicator(
                progress = { run.done.toFloat() / run.total },
                modifier = Modifier.size(20.dp), strokeWidth = 2.dp,
            )
        }
        saved -> IconButton(onClick = { Downloads.delete(slug) }) {
            Icon(Icons.Filled.CloudDone, stringResource(R.string.offline_remove))
        }
        else -> IconButton(onClick = { Downloads.start(slug) }) {
            Icon(Icons.Filled.CloudDownload, stringResource(R.string.offline_save))
        }
    }
}

/**
 * Chapters get a book icon and a trailing arrow, while poems get neither and show their excerpt
 * only when it is not blank, cut to one line.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun NavRow(title: String, isCategory: Boolean, excerpt: String? = null, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = excerpt?.takeIf { it.isNotBlank() }?.let {
            { Text(it, maxLines = 1, overflow = TextOverflow.Ellipsis) }
        },
        trailingContent = if (isCategory) ({
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
        }) else null,
        leadingContent = if (isCategory) ({
            Icon(Icons.Filled.MenuBook, contentDescription = null)
        }) else null,
        modifier = Modifier
            .clickable(onClick = onClick),
    )
    // A divider follows every row, including the last one.
    HorizontalDivider()
}

/**
 * The text starts collapsed to four lines, and tapping anywhere in the block toggles it; keying
 * the state on text collapses it again when the description changes.
 */
@Composable
private fun Description(text: String) {
    var expanded by remember(text) { mutableStateOf(false) }
    // animateContentSize sits after the padding, so the height change between four lines and the
    // full text is animated.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { expanded = !expanded }
            .padding(16.dp)
            .animateContentSize(),
    ) {
        Text(
            text,
            maxLines = if (expanded) Int.MAX_VALUE else 4,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
