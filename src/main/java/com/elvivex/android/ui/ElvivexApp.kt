/*
 * Builds the app's navigation root, a NavHost whose routes map to screens, plus helpers that keep
 * the poets list at the bottom of the back stack. The available width decides the layout. At 600dp
 * and up, category and poem routes render inside a ColumnBrowser that shares one BrowserState, and
 * route changes swap content without slide animations. Narrower screens get single-pane screens
 * with slide transitions. Whether settings are open is held in saveable state and shown as a side
 * panel on wide screens or a bottom sheet on narrow ones. Callbacks that open settings, About and
 * the assistant reach nested screens through composition locals.
 */
package com.elvivex.android.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.toRoute
import com.elvivex.android.data.parentUrl

/**
 * Pops every entry above PoetsRoute while keeping PoetsRoute itself, then pushes the route, so the
 * stack becomes the poets list plus the new entry. launchSingleTop stops a second copy being
 * stacked when the top entry already matches.
 */
private fun NavController.open(route: Any) = navigate(route) {
    popUpTo<PoetsRoute> { inclusive = false }; launchSingleTop = true
}

/**
 * Going through open means the existing poets entry is reused rather than a duplicate being pushed
 * on top of it.
 */
private fun NavController.goHome() = open(PoetsRoute)

/**
 * A null from parentUrl means there is no parent level to show, so the user lands on the poets
 * list. Otherwise the parent category replaces the current entry, because open pops back to poets
 * first.
 */
private fun NavController.goUp(fromUrl: String) {
    val parent = parentUrl(fromUrl)
    if (parent == null) goHome() else open(CategoryRoute(parent))
}

/**
 * Root composable that owns the NavController, the settings flag and the shared BrowserState, and
 * wires every route's callbacks to the navigation helpers above.
 */
@Composable
fun ElvivexApp() {
    val nav = rememberNavController()
    // rememberSaveable keeps the panel or sheet open across rotation and other configuration
    // changes.
    var settingsOpen by rememberSaveable { mutableStateOf(false) }
    // A single instance outlives individual back-stack entries, so the column browser keeps its
    // state while the NavHost swaps category and poem destinations.
    val browserState = remember { BrowserState() }
    val onOpenSettings = { settingsOpen = true }
    // Settings are closed first so the panel or sheet is not left over the new screen. A plain
    // navigate pushes About onto the current stack, so back returns to the screen it was opened
    // from.
    val onOpenAbout = {
        settingsOpen = false
        nav.navigate(AboutRoute)
    }
    val onOpenAssistant = {
        settingsOpen = false
        nav.navigate(AssistantRoute)
    }

    CompositionLocalProvider(
        LocalOpenReadingSettings provides onOpenSettings,
        LocalOpenAbout provides onOpenAbout,
        LocalOpenAssistant provides onOpenAssistant,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // rememberUpdatedState lets the transition lambdas read the current width class when a
            // transition starts, instead of a value captured earlier.
            val wide by rememberUpdatedState(maxWidth >= 600.dp)           // tablet / landscape → column view
            val expanded by rememberUpdatedState(maxWidth >= 840.dp)       // extra-wide screens
            // The side panel only counts as shown on wide screens; on narrow ones the same flag
            // drives the bottom sheet instead.
            val showSettingsPanel = wide && settingsOpen

            Row(modifier = Modifier.fillMaxSize()) {
                // weight(1f) gives the navigation content whatever width the settings panel does
                // not take.
                Box(modifier = Modifier.weight(1f)) {
                    CompositionLocalProvider(LocalSidePanelOpen provides showSettingsPanel) {
                        NavHost(
                            navController = nav,
                            startDestination = PoetsRoute,
                            // Column view swaps content in place, so no slide animations there.
                            enterTransition = {
                                if (wide) EnterTransition.None
                                else slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                            },
                            exitTransition = {
                                if (wide) ExitTransition.None
                                else slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Start)
                            },
                            popEnterTransition = {
                                if (wide) EnterTransition.None
                                else slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
                            },
                            popExitTransition = {
                                if (wide) ExitTransition.None
                                else slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
                            },
                        ) {
                    // Choosing a poet goes through open, while search, bookmarks and downloads are
                    // pushed on top, so back from them returns to this list.
                    composable<PoetsRoute> {
                        PoetsScreen(
                            onPoetClick = { url -> nav.open(CategoryRoute(url)) },
                            onSearch   = { term -> nav.navigate(SearchRoute(term)) },
                            onBookmarks = { nav.navigate(BookmarksRoute) },
                            onDownloads = { nav.navigate(DownloadsRoute) },
                        )
                    }
                    // On wide screens the ColumnBrowser surrounds the category content. The
                    // trailing lambda receives a toggle that is passed into CategoryOverview, and
                    // all column clicks still go through the shared navigation helpers.
                    composable<CategoryRoute> { e ->
                        val url = e.toRoute<CategoryRoute>().url
                        if (wide) {
                            ColumnBrowser(
                                state = browserState, url = url, isPoem = false, expanded = expanded,
                                onCategory = { nav.open(CategoryRoute(it)) },
                                onPoet     = { nav.open(CategoryRoute(it)) },
                                onPoem     = { nav.open(PoemRoute(it)) },
                            ) { toggle ->
                                CategoryOverview(
                                    state = browserState,
                                    fullUrl = url, toggle = toggle,
                                    onUp = { nav.goUp(url) }, onHome = { nav.goHome() },
                                    onCategory = { nav.open(CategoryRoute(it)) },
                                    onPoem     = { nav.open(PoemRoute(it)) },
                                )
                            }
                        } else {
                            CategoryScreen(fullUrl = url, onUp = { nav.goUp(url) }, onHome = { nav.goHome() },
                                onCategory = { nav.open(CategoryRoute(it)) },
                                onPoem = { nav.open(PoemRoute(it)) })
                        }
                    }
                    // fromBookmarks changes what back does. When it is set, back pops to the
                    // screen that opened the poem, such as bookmarks or search results. When it is
                    // not set, back goes to the poem's parent category.
                    composable<PoemRoute> { e ->
                        val route = e.toRoute<PoemRoute>()
                        val url = route.url
                        if (wide) {
                            ColumnBrowser(
                                state = browserState, url = url, isPoem = true, expanded = expanded,
                                onCategory = { nav.open(CategoryRoute(it)) },
                                onPoet     = { nav.open(CategoryRoute(it)) },
                                onPoem     = { nav.open(PoemRoute(it)) },
                            ) { toggle ->
                                PoemScreen(
                                    url = url,
                                    onBack = { if (route.fromBookmarks) nav.popBackStack() else nav.goUp(route.url) },
                                    onHome = { nav.goHome() },
                                    onPoemClick = { nextUrl ->
                                        if (route.fromBookmarks) nav.navigate(PoemRoute(nextUrl, fromBookmarks = true)) {
                                            // Moving to another poem from a bookmarked one
                                            // replaces the current PoemRoute entry and keeps the
                                            // flag. This way repeated next/previous steps do not
                                            // pile up, and back still returns to the bookmarks or
                                            // search screen.
                                            popUpTo<PoemRoute> { inclusive = true }
                                        } else {
                                            // Outside the bookmark flow the next poem replaces the
                                            // current entry above the poets list, like any other
                                            // open.
                                            nav.open(PoemRoute(nextUrl))
                                        }
                                    },
                                    onCategoryClick = { nav.open(CategoryRoute(it)) },
                                    wideText = true,
                                    toggle = toggle,
                                )
                            }
                        } else {
                            // Same back and next-poem rules as the wide branch, but with wideText
                            // off and no toggle, since there is no column browser around it.
                            PoemScreen(url = url, onBack = { if (route.fromBookmarks) nav.popBackStack() else nav.goUp(url) }, onHome = { nav.goHome() },
                                onPoemClick = { nextUrl ->
                                    if (route.fromBookmarks) nav.navigate(PoemRoute(nextUrl, fromBookmarks = true)) {
                                        // Same in-place replacement as the wide branch, so the
                                        // bookmark flow keeps one poem entry above its origin.
                                        popUpTo<PoemRoute> { inclusive = true }
                                    } else {
                                        nav.open(PoemRoute(nextUrl))
                                    }
                                },
                                onCategoryClick = { nav.open(CategoryRoute(it)) },
                                wideText = false,
                                toggle = null)
                        }
                    }
                    // Search results open poems with fromBookmarks set, so back from a poem
                    // returns to these results rather than to a category.
                    composable<SearchRoute> { e ->
                        val term = e.toRoute<SearchRoute>().term
                        // The term comes from the route arguments and only seeds the screen's
                        // initial query.
                        SearchScreen(initialTerm = term, onBack = { nav.popBackStack() }, onHome = { nav.goHome() },
                            onPoemClick = { nav.navigate(PoemRoute(it, fromBookmarks = true)) })
                    }
                    composable<BookmarksRoute> {
                        BookmarksScreen(onHome = { nav.goHome() },
                            onPoemClick = { nav.navigate(PoemRoute(it, fromBookmarks = true)) })
                    }
                    composable<DownloadsRoute> {
                        DownloadsScreen(onHome = { nav.goHome() })
                    }
                    composable<AssistantRoute> {
                        AssistantScreen(onUp = { nav.popBackStack() }, onHome = { nav.goHome() })
                    }
                    composable<AboutRoute> {
                        AboutScreen(onBack = { nav.popBackStack() }, onHome = { nav.goHome() })
                    }
                        }
                    }
                }
                // Wide layout: settings panel slides in beside the content.
                if (wide) {
                    // This slot exists only in the wide layout; expanding horizontally inside the
                    // Row narrows the weighted content box while the panel is visible.
                    AnimatedVisibility(
                        visible = settingsOpen,
                        enter = expandHorizontally() + fadeIn(),
                        exit = shrinkHorizontally() + fadeOut(),
                    ) {
                        ReadingSettingsPanel(onClose = { settingsOpen = false })
                    }
                }
            }
            // Narrow (phone) layout: settings as a bottom sheet over the full-width screen.
            if (settingsOpen && !wide) {
                // The sheet is drawn after the Row inside the BoxWithConstraints, so it sits over
                // the full-width content rather than beside it.
                ReadingSettingsSheet(onDismiss = { settingsOpen = false })
            }
        }
    }
}
