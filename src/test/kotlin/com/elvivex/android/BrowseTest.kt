package com.elvivex.android

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Offline
import com.elvivex.android.data.parentUrl
import com.elvivex.android.ui.Settings
import com.elvivex.android.ui.columnUrls
import com.elvivex.android.ui.poetSlug
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BrowseTest : UiTest() {
    private val excerpt201 = "به نام خداوند جان‌آفرین"

    @Test
    fun phoneBrowsesFromPoetToPoemAndUpByUrl() = launchMain { a ->
        waitForText(a, "سعدی")
        click(a, "سعدی")
        waitForText(a, "غزلیات")
        assertTrue(has(a, a.getString(R.string.offline_save))) // a poet's own page
        stub.failPaths = setOf("saadi/boostan/index.json")
        clickExact(a, "بوستان")
        waitForText(a, a.getString(R.string.load_failed))
        stub.failPaths = emptySet()
        click(a, a.getString(R.string.retry))
        waitForText(a, "سرآغاز")
        assertFalse(has(a, a.getString(R.string.offline_save)))
        click(a, "سرآغاز")
        waitForText(a, excerpt201) // the poem's excerpt from the live API
        screenshot(a, "category-phone.png")
        idle(1000) // the slide-in ends: one back button on screen
        click(a, a.getString(R.string.back)) // up: the parent by url, not the stack
        waitFor(a) { has(a, "سرآغاز") && !has(a, excerpt201) }
        click(a, "سرآغاز")
        waitForText(a, "بخش ۱ - سرآغاز")
        click(a, "بخش ۱ - سرآغاز")
        waitForText(a, "جان‌آفرین") // the poem's couplets
        idle(1000) // lets the slide end, so no frame is left pending for the next test
    }

    @Test
    @Config(qualifiers = "w900dp-h1280dp-mdpi")
    fun tabletBrowsesInColumnsAndHidesThem() = launchMain { a ->
        val excerpt = "ای ساربان آهسته ران کآرام جانم می‌رود"
        waitForText(a, "سعدی")
        click(a, "سعدی")
        waitForText(a, "غزلیات")
        assertTrue(has(a, "حافظ")) // the rail
        click(a, "غزلیات")
        // The deepest column and the overview grid both show the excerpt.
        waitFor(a) { texts(a).count { it == excerpt } == 2 && has(a, "بوستان") }
        screenshot(a, "columns-tablet.png")
        click(a, a.getString(R.string.hide_columns))
        waitFor(a) { !has(a, "حافظ") }
        assertTrue(Settings(ApplicationProvider.getApplicationContext()).value.columnsHidden)
        click(a, a.getString(R.string.show_columns))
        waitForText(a, "حافظ")
        assertFalse(Settings(ApplicationProvider.getApplicationContext()).value.columnsHidden)
        click(a, "غزل شماره ۱")
        waitForText(a, "سعدی » غزلیات » غزل شماره ۱") // the poem's full title
        idle(1000) // lets the columns' widths settle, so no frame is left pending for the next test
    }

    @Test
    @Config(qualifiers = "w900dp-h1280dp-mdpi")
    fun tabletFetchesExcerptsAgainWhenTheirLoadWasCutShort() = launchMain { a ->
        val excerpt = "ای ساربان آهسته ران کآرام جانم می‌رود"
        waitForText(a, "سعدی")
        click(a, "سعدی")
        waitForText(a, "غزلیات")
        // A poem opened while the excerpts are on their way; back in the chapter, they show.
        stub.slowPaths = setOf("api/elvivex/cat/23")
        click(a, "غزلیات")
        waitForText(a, "غزل شماره ۱")
        click(a, "غزل شماره ۱")
        waitForText(a, "سعدی » غزلیات » غزل شماره ۱")
        repeat(100) { idle(16); Thread.sleep(20) } // the slow answer lands
        (a as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        waitFor(a) { texts(a).count { it == excerpt } == 2 }
        idle(1000)
    }

    @Test
    fun urlRules() {
        assertEquals(listOf("/a", "/a/b", "/a/b/c"), columnUrls("/a/b/c/", isPoem = false))
        assertEquals(listOf("/a", "/a/b"), columnUrls("/a/b/c", isPoem = true))
        assertEquals("saadi", poetSlug("/saadi/"))
        assertNull(poetSlug("/saadi/boostan"))
        assertEquals("/a", parentUrl("/a/b/"))
        assertNull(parentUrl("/a"))
    }

    @Test
    fun excerptsAreCachedUnlessEmpty() = runBlocking {
        Elvivex.init(ApplicationProvider.getApplicationContext())
        assertEquals(emptyMap<Int, String>(), Elvivex.excerpts(21)) // a category without poems
        assertNull(Offline.read("excerpts/21.json"))
        assertEquals(mapOf(201 to excerpt201), Elvivex.excerpts(22))
        val before = stub.requests.get()
        Elvivex.setOffline(true)
        try {
            assertEquals(mapOf(201 to excerpt201), Elvivex.excerpts(22))
            assertEquals(emptyMap<Int, String>(), Elvivex.excerpts(21))
            assertEquals(before, stub.requests.get())
        } finally {
            Elvivex.setOffline(false)
        }
    }
}
