/*
 * Lays out a Miller-column browser and a full-page category grid. The opened url is split into its
 * ancestor urls, and those urls become a poet rail plus up to three list columns, shown beside a
 * content slot. BrowserState is shared by all of them: it holds the poet manifest, categories
 * loaded by url, excerpts by category id, and each url's width animation and scroll state. Each
 * column's width and terseness follow from its distance to the deepest column. Hiding the columns
 * goes through the columnsHidden setting, while an open side panel hides them without changing
 * that setting.
 */
package com.elvivex.android.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.ViewColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.elvivex.android.R
import com.elvivex.android.data.CatEntry
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.LocalPinnedPoets
import com.elvivex.android.data.PoetRef
import com.elvivex.android.data.orderedEntries
import com.elvivex.android.data.parentUrl
import kotlin.coroutines.cancellation.CancellationException

/** True inside a side panel; the columns are then hidden and neither the toggle nor the show button appears. */
val LocalSidePanelOpen = compositionLocalOf { false }

// MARK: - Poet rail + miller columns

/** Urls of every level of [url]'s ancestor chain; a poem's own url is left out. */
internal fun columnUrls(url: String, isPoem: Boolean): List<String> {
    // Empty segments are dropped, so leading, trailing and doubled slashes don't matter. For
    // example, "/a/b/c/" gives [a, b, c]; as a poem it yields ["/a", "/a/b"], and otherwise ["/a",
    // "/a/b", "/a/b/c"].
    val segs = url.trim('/').split('/').filter { it.isNotEmpty() }
    // For an empty url the count is 0, or -1 for a poem, so the range below is empty and no
    // columns result.
    val count = if (isPoem) segs.size - 1 else segs.size
    return (1..count).map { "/" + segs.take(it).joinToString("/") }
}

/**
 * Null on either side is never equal, not even when both are null, which is why nothing is
 * highlighted while no selection exists. "/a/b/" and "a/b" compare equal.
 */
internal fun same(a: String?, b: String?): Boolean = a != null && b != null && a.trim('/') == b.trim('/')

/**
 * Gives the url that a click on the row navigates to: the chapter's category url or the poem's
 * url.
 */
internal val CatEntry.url: String
    get() = when (this) {
        is CatEntry.Chapter -> category.fullUrl
        is CatEntry.Poem -> poem.fullUrl
    }

/** Miller-column browser: a poet rail then a column for each of the last levels of the opened url's ancestor chain, beside [content]. */
@Composable
fun ColumnBrowser(
    state: BrowserState,
    url: String,
    isPoem: Boolean,
    expanded: Boolean,
    onPoet: (String) -> Unit,
    onCategory: (String) -> Unit,
    onPoem: (String) -> Unit,
    content: @Composable (toggle: @Composable () -> Unit) -> Unit,
) {
    val settings = LocalSettings.current
    val sidePanel = LocalSidePanelOpen.current
    // An open side panel hides the columns without writing to the setting, so they come back when
    // the panel closes.
    val hidden = settings.value.columnsHidden || sidePanel
    // Recomputed only when the url or the poem flag changes.
    val urls = remember(url, isPoem) { columnUrls(url, isPoem) }
    // A poem's url is appended so the last column can highlight the open poem.
    val path = if (isPoem) urls + url else urls
    // Expanded shows up to the three deepest levels, otherwise only the deepest. With four levels,
    // expanded shows levels 2 to 4.
    val cols = urls.takeLast(if (expanded) 3 else 1)
    Row(Modifier.fillMaxSize()) {
        AnimatedVisibility(
            visible = !hidden,
            enter = expandHorizontally(expandFrom = Alignment.Start) + fadeIn(),
            exit = shrinkHorizontally(shrinkTowards = Alignment.Start) + fadeOut(),
        ) {
            Row(Modifier.fillMaxHeight()) {
                // The rail highlights the first url in the path, the top level of the chain. It
                // narrows whenever more than one column is shown or a poem is open.
                PoetRail(
                    state, selected = path.firstOrNull(), compact = cols.size > 1 || isPoem,
                    onPoet = onPoet,
                )
                VerticalDivider()
                // key(col) ties each column's remembered state (attempt, failed) to its url, so
                // that state follows the column when the visible window shifts.
                cols.forEachIndexed { idx, col ->
                    key(col) {
                        // The first column gets a way up when the levels above it are not shown.
                        val up = parentUrl(col).takeIf { idx == 0 && urls.size > cols.size }
                        // selected is the next path entry after this column's url, i.e. the child
                        // open in it. For the deepest non-poem column that index is past the end,
                        // so nothing is selected. distance is 0 for the deepest column; three
                        // columns get distances 2, 1 and 0.
                        ListColumn(state, col, selected = path.getOrNull(path.indexOf(col) + 1), distance = cols.size - 1 - idx, reading = isPoem, onUp = up?.let { { onCategory(it) } }, onCategory = onCategory, onPoem = onPoem)
                        VerticalDivider()
                    }
                }
            }
        }
        // Takes whatever width the rail and columns leave, and shrinks or grows as they animate.
        Box(Modifier.weight(1f).fillMaxHeight()) {
            content {
                // The slot is handed to content so it can place the hide button in its own bar.
                // While the columns are hidden the slot draws nothing.
                if (!hidden) ColumnsToggle(onHide = { settings.update { it.copy(columnsHidden = true) } })
            }
            // The show button appears only when the setting hid the columns, never when a side
            // panel did.
            ShowColumnsButton(
                visible = hidden && !sidePanel,
                onShow = { settings.update { it.copy(columnsHidden = false) } },
                modifier = Modifier.align(Alignment.BottomStart).navigationBarsPadding().padding(16.dp),
            )
        }
    }
}

/** Brings hidden columns back. */
@Composable
private fun ShowColumnsButton(visible: Boolean, onShow: () -> Unit, modifier: Modifier = Modifier) {
    AnimatedVisibility(
        visible, modifier,
        enter = scaleIn() + fadeIn(),
        exit = scaleOut() + fadeOut(),
    ) {
        FloatingActionButton(onClick = onShow) {
            Icon(Icons.Default.ViewColumn, stringResource(R.string.show_columns))
        }
    }
}

/** Hides the columns. */
@Composable
private fun ColumnsToggle(onHide: () -> Unit) {
    IconButton(onClick = onHide) { Icon(Icons.Default.Close, stringResource(R.string.hide_columns)) }
}

/** The poet column: a full-height image+nickname list. */
@Composable
private fun PoetRail(state: BrowserState, selected: String?, compact: Boolean, onPoet: (String) -> Unit) {
    // Bumping attempt re-keys the load effect below, which is how the retry button works.
    var attempt by remember { mutableIntStateOf(0) }
    var failed by remember { mutableStateOf(false) }
    LaunchedEffect(attempt) {
        // Once the manifest is held in state it is not fetched again.
        if (state.manifest != null) return@LaunchedEffect
        failed = false
        // Storing the manifest on state recomposes the rail into the list. A failure sets failed,
        // which shows the retry button.
        runCatching { Elvivex.manifest() }.onSuccess { state.manifest = it }.onFailure { failed = true }
    }
    val sort = LocalSettings.current.value.poetSort
    val pinned = LocalPinnedPoets.current
    val manifest = state.manifest
    // The pinned items are copied into a list to form the key, so changes to the pinned set
    // re-sort the rail.
    val poets = remember(manifest, sort, pinned.items.toList()) { manifest?.let { orderPoets(it.poets, sort, pinned.items) } ?: emptyList() }
    val width by animateDpAsState(if (compact) 80.dp else 96.dp, label = "rail width")

    // Scroll the selected poet into view unless it is already visible.
    LaunchedEffect(selected, poets.size) {
        // Keyed on poets.size as well as selected, so this runs again once the manifest arrives.
        // The index is -1 when nothing matches, and then no scroll happens.
        poets.indexOfFirst { same(it.fullUrl, selected) }
            .takeIf { it >= 0 && state.railState.layoutInfo.visibleItemsInfo.none { v -> v.index == it } }
            ?.let { state.railState.animateScrollToItem(it) }
    }

    Surface(Modifier.width(width).fillMaxHeight(), color = MaterialTheme.colorScheme.surfaceContainer) {
        // The branches are checked in order: a loaded manifest wins over a stale failed flag, and
        // a skeleton shows while loading.
        when {
            manifest != null -> LazyColumn(
                modifier = Modifier.fillMaxSize().systemBarsPadding(),
                state = state.railState,
                contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Keying by poet id keeps item identity and scroll position when the sort order
                // changes.
                items(poets, key = { it.id }) { poet ->
                    RailPoet(poet, same(poet.fullUrl, selected), compact, onClick = { onPoet(poet.fullUrl) })
                }
            }
            failed -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Button(onClick = { attempt++ }) { Icon(Icons.Default.Refresh, stringResource(R.string.retry)) }
            }
            else -> SkeletonRail(Modifier.systemBarsPadding(), if (compact) 44.dp else 56.dp)
        }
    }
}

@Composable
internal fun RailPoet(poet: PoetRef, selected: Boolean, compact: Boolean, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(if (selected) cs.primaryContainer else Color.Transparent)
            .selectable(selected, role = Role.Tab, onClick = onClick).padding(horizontal = 4.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The ring's padding is applied after the fixed size, so the image shrinks inside the 2dp
        // border rather than growing past it.
        val ring = if (selected) Modifier.border(2.dp, cs.primary, CircleShape).padding(4.dp) else Modifier
        val side = if (compact) 44.dp else 56.dp
        Box(
            Modifier.size(side).then(ring)
                .clip(CircleShape).background(cs.primaryContainer), contentAlignment = Alignment.Center,
        ) {
            // The nickname's first letter is drawn first, so the image covers it once loaded;
            // until then, or if the image fails, the letter shows.
            Text(poet.nickname.take(1), color = cs.onPrimaryContainer)
            AsyncImage(poet.imageUrl, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Text(poet.nickname, style = MaterialTheme.typography.labelMedium, color = if (selected) cs.onPrimaryContainer else cs.onSurface, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis, maxLines = 2)
    }
}

/** One self-scrolling column of [url]'s chapters and poems; its width animates with its distance from the deepest column. */
@Composable
private fun ListColumn(state: BrowserState, url: String, selected: String?, distance: Int, reading: Boolean, onUp: (() -> Unit)?, onCategory: (String) -> Unit, onPoem: (String) -> Unit) {
    // The target width is derived from distance and reading; see columnWidth for the numbers.
    val target = columnWidth(distance, reading)
    // The width lives in state per url, so a column keeps its current width across recompositions
    // and animates from it toward each new target.
    val width = state.width(url)
    // Re-run on every target change: over 300ms the column widens or narrows as it moves toward or
    // away from the deepest position.
    LaunchedEffect(target) { width.animateTo(target.value, tween(300, easing = FastOutSlowInEasing)) }
    // Retry re-launches the load by bumping the key.
    var attempt by remember(url) { mutableIntStateOf(0) }
    var failed by remember(url) { mutableStateOf(false) }
    // The return value is not used. The column reads state.categories[url] below, so a successful
    // load shows up through that map.
    LaunchedEffect(url, attempt) { failed = false; runCatching { state.category(url) }.onFailure { failed = true } }
    val cat = state.categories[url]
    // Only the deepest column, when no poem is open, is non-terse: it gets full type, wider
    // padding, a chevron and excerpts.
    val terse = distance > 0 || reading
    // Keyed on terse as well, so excerpts are fetched when a column becomes the deepest one.
    LaunchedEffect(cat?.id, terse) {
        // Terse columns show no excerpts; fetched best-effort so a failure leaves them empty.
        if (cat == null || terse || cat.poems.isEmpty() || cat.id in state.excerpts) return@LaunchedEffect
        // An empty map is stored on failure, so the id counts as cached and a failed fetch isn't
        // retried. Cancellation is rethrown so that leaving the composition doesn't record an
        // empty result.
        state.excerpts[cat.id] = runCatching { Elvivex.excerpts(cat.id) }.getOrElse { if (it is CancellationException) throw it else emptyMap() }
    }
    Surface(
        Modifier.width(width.value.dp).fillMaxHeight().clipToBounds(), color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Column(Modifier.fillMaxSize().systemBarsPadding()) {
            Row(Modifier.fillMaxWidth().heightIn(min = 56.dp).padding(horizontal = if (terse) 8.dp else 16.dp), verticalAlignment = Alignment.CenterVertically) {
                if (onUp != null) IconButton(onUp) { Icon(Icons.Default.Close, stringResource(R.string.back)) }
                // The title stays blank until the category has loaded.
                Text(cat?.title ?: "", Modifier.weight(1f), style = if (terse) MaterialTheme.typography.titleSmall else MaterialTheme.typography.titleMedium, overflow = TextOverflow.Ellipsis, maxLines = 2)
            }
            HorizontalDivider()
            // Fades between the skeleton or error view and the list when the category arrives.
            Crossfade(targetState = cat, label = "column") { loaded ->
                if (loaded != null) {
                    val rows = remember(loaded) { loaded.orderedEntries() }
                    // Terse columns get no excerpts even when some are cached for this category.
                    val excerpts = if (terse) emptyMap() else state.excerpts[loaded.id] ?: emptyMap()
                    // The scroll state is kept per url in state, so a column keeps its scroll
                    // position when it is recreated.
                    val lst = state.listState(url)
                    // Bring the selected row into view unless it is already visible.
                    LaunchedEffect(selected, rows) {
                        // Same rule as the rail: scroll only when the selected row exists and is
                        // off screen.
                        val index = rows.indexOfFirst { same(it.url, selected) }
                        if (index >= 0 && lst.layoutInfo.visibleItemsInfo.none { it.index == index }) lst.animateScrollToItem(index)
                    }
                    LazyColumn(Modifier.fillMaxSize(), state = lst, contentPadding = PaddingValues(8.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                        // Chapter and poem keys carry different prefixes, so a chapter and a poem
                        // with the same id don't collide.
                        items(
                            rows,
                            key = { entry ->
                                when (entry) {
                                    is CatEntry.Chapter -> "c${entry.category.id}"
                                    is CatEntry.Poem -> "p${entry.poem.id}"
                                }
                            },
                        ) { entry ->
                            ColumnRow(entry, selected = same(entry.url, selected), terse = terse, excerpt = (entry as? CatEntry.Poem)?.let { excerpts[it.poem.id] }) {
                                when (entry) {
                                    is CatEntry.Chapter -> onCategory(entry.url)
                                    is CatEntry.Poem -> onPoem(entry.url)
                                }
                            }
                        }
                    }
                } else if (failed) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.load_failed), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Button(onClick = { attempt++ }) { Text(stringResource(R.string.retry)) }
                    }
                } else SkeletonList(count = 10, arabic = !terse)
            }
        }
    }
}

/** One row in a column list (chapter/poem): chapters carry a chevron, poems a bare title; an excerpt subtitle when one is given. */
@Composable
internal fun ColumnRow(entry: CatEntry, selected: Boolean, terse: Boolean, excerpt: String?, onClick: () -> Unit) {
    val cs = MaterialTheme.colorScheme
    // Both vals are assigned exactly once by the exhaustive when below.
    val title: String
    val chapter: Boolean
    when (entry) {
        is CatEntry.Chapter -> { title = entry.category.title; chapter = true }
        is CatEntry.Poem -> { title = entry.poem.title; chapter = false }
    }
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
            .background(if (selected) cs.primaryContainer else Color.Transparent)
            .selectable(selected, role = Role.Tab, onClick = onClick)
            .heightIn(min = 48.dp)
            .padding(horizontal = if (terse) 8.dp else 12.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                title, Modifier.weight(1f),
                color = if (selected) cs.onPrimaryContainer else cs.onSurface,
                style = if (terse) MaterialTheme.typography.bodyMedium else MaterialTheme.typography.bodyLarge,
                overflow = TextOverflow.Ellipsis, maxLines = 2,
            )
            // Terse rows drop the chevron to save width.
            if (!terse && chapter) Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, modifier = Modifier.size(20.dp), tint = cs.onSurfaceVariant)
        }
        // Blank or missing excerpts add no second line. Otherwise the excerpt is cut to one line.
        if (!excerpt.isNullOrBlank()) Text(excerpt, style = MaterialTheme.typography.bodySmall, color = if (selected) cs.onPrimaryContainer else cs.onSurfaceVariant, overflow = TextOverflow.Ellipsis, maxLines = 1)
    }
}

// MARK: - Category overview

/** Full-page grid of a category's chapters and poems under a top bar with its title. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryOverview(
    state: BrowserState,
    fullUrl: String,
    toggle: @Composable () -> Unit,
    onUp: () -> Unit,
    onHome: () -> Unit,
    onCategory: (String) -> Unit,
    onPoem: (String) -> Unit,
) {
    // System back goes up a level, the same as the close icon in the bar.
    BackHandler(onBack = onUp)
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.categories[fullUrl]?.title ?: "", overflow = TextOverflow.Ellipsis, maxLines = 1) },
                navigationIcon = { Row { toggle(); IconButton(onUp) { Icon(Icons.Default.Close, stringResource(R.string.back)) } } },
                // Poet download when the url names a poet.
                actions = { HomeAction(onHome); poetSlug(fullUrl)?.let { PoetDownloadAction(it) }; ReadingSettingsAction() },
            )
        },
    ) { insets ->
        Load(fullUrl, { state.category(fullUrl) }, placeholder = { SkeletonCards(Modifier.padding(top = insets.calculateTopPadding()).padding(horizontal = 12.dp)) }) { cat ->
            // Excerpts; best-effort.
            LaunchedEffect(cat.id) {
                // Shares the excerpt cache with the columns, so excerpts already fetched for a
                // column are reused here, and an empty result stored after a failure stops a
                // refetch.
                if (cat.poems.isEmpty() || cat.id in state.excerpts) return@LaunchedEffect
                state.excerpts[cat.id] = runCatching { Elvivex.excerpts(cat.id) }.getOrElse { if (it is CancellationException) throw it else emptyMap() }
            }
            val rows = remember(cat) { cat.orderedEntries() }; val excerpts = state.excerpts[cat.id] ?: emptyMap()
            BoxWithConstraints(Modifier.fillMaxSize().padding(top = insets.calculateTopPadding())) {
                // Side padding keeps the content within 760dp, with at least 24dp on each side.
                val wide = maxOf(24.dp, (maxWidth - 760.dp) / 2)
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(200.dp),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(start = wide, top = 8.dp, end = wide, bottom = insets.calculateBottomPadding() + 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    // The description spans the whole row, above the entries.
                    if (!cat.description.isNullOrBlank()) item(span = { GridItemSpan(maxLineSpan) }) {
                        Text(cat.description, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(bottom = 8.dp))
                    }
                    items(rows) { entry ->
                        ColumnRow(entry, selected = false, terse = false, excerpt = (entry as? CatEntry.Poem)?.let { excerpts[it.poem.id] }) {
                            when (entry) {
                                is CatEntry.Chapter -> onCategory(entry.url)
                                is CatEntry.Poem -> onPoem(entry.url)
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * When no poem is open, three columns at distances 2, 1 and 0 get 132, 168 and 224dp. While
 * reading, they get 132, 132 and 168dp.
 */
private fun columnWidth(distance: Int, reading: Boolean): Dp = when {
    // The deepest column is widest unless a poem is open; the next level up is narrower, the rest narrowest.
    distance == 0 && !reading -> 224.dp
    distance == 0 || (distance == 1 && !reading) -> 168.dp
    else -> 132.dp
}
