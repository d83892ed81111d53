/*
 * Tests the bookmark store and its screen. Toggling adds or removes an entry, the list is newest
 * first, removal by URL works, and a second Bookmarks instance on the same context reads what the
 * first wrote. The UI test seeds two bookmarks before launch, opens one, comes back and removes
 * the other. It then relaunches to check the remaining bookmark and the empty-list message.
 */
package com.elvivex.android

import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.data.Bookmark
import com.elvivex.android.data.Bookmarks
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BookmarksTest : UiTest() {
    /**
     * Fixtures with a URL path, a short title and a full title, used in that order by the test.
     */
    private val hafez = Bookmark("/hafez/ghazal/sh2", "غزل شماره ۲", "حافظ » غزلیات » غزل شماره ۲")
    private val saadi = Bookmark("/saadi/ghazal/sh1", "غزل شماره ۱", "سعدی » غزلیات » غزل شماره ۱")

    @Test
    fun bookmarksListOpensAndRemovesAndSurvivesARestart() {
        // They are stored before the activity starts, so the screen must load them from storage.
        Bookmarks(ApplicationProvider.getApplicationContext()).apply { toggle(hafez); toggle(saadi) }
        launchMain { a ->
            waitForText(a, "حافظ")
            click(a, a.getString(R.string.bookmarks))
            waitFor(a) { has(a, hafez.fullTitle) && has(a, saadi.fullTitle) }
            screenshot(a, "bookmarks-phone.png")
            click(a, hafez.title)
            // Opening a bookmark leaves the list: Saadi's entry disappears and Hafez's poem shows
            // its URL or title.
            waitFor(a) { !has(a, saadi.fullTitle) && (has(a, hafez.fullUrl) || has(a, hafez.title)) }
            (a as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            waitForText(a, saadi.fullTitle)
            // Newest first: the first remove button is Saadi's.
            click(a, a.getString(R.string.bookmark_remove))
            waitFor(a) { !has(a, saadi.fullTitle) && has(a, hafez.fullTitle) }
        }
        // A second launch is a new activity, so the remaining bookmark must come from storage.
        launchMain { a ->
            click(a, a.getString(R.string.bookmarks))
            waitForText(a, hafez.fullTitle)
            assertEquals(false, has(a, saadi.fullTitle))
            click(a, a.getString(R.string.bookmark_remove))
            waitForText(a, a.getString(R.string.bookmarks_empty))
        }
    }

    @Test
    fun storeKeepsNoDuplicatesRemovesAndPersists() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val b = Bookmarks(ctx)
        // Trace: hafez added, then saadi added, then saadi toggled off, which leaves only hafez.
        b.toggle(hafez); b.toggle(saadi); b.toggle(saadi)
        assertEquals(listOf(hafez), b.items.toList())
        // Toggled back in, saadi goes to the front. A new instance reads [saadi, hafez], which
        // proves the order was persisted.
        b.toggle(saadi)
        assertEquals(listOf(saadi, hafez), Bookmarks(ctx).items.toList())
        // Removal is by URL, and a new instance sees only saadi left.
        b.remove(hafez.fullUrl)
        assertEquals(listOf(saadi), Bookmarks(ctx).items.toList())
    }
}
