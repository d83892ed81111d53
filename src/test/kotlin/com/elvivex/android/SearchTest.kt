/*
 * Exercises poem search in three ways: through the home screen against the stub server, through
 * the search function directly, and through highlightTerm's bold spans. The direct test counts
 * requests in stub.paths, which begins empty because each test starts a fresh stub.
 */
package com.elvivex.android

import androidx.compose.ui.text.font.FontWeight
import androidx.activity.ComponentActivity
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.search
import com.elvivex.android.ui.highlightTerm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SearchTest : UiTest() {
    private val sh1 = "غزل شماره ۱"
    private val sh2 = "غزل شماره ۲"

    @Test
    fun searchFromHomeOpensAHitAndScopesToAPoet() {
        launchMain { a ->
            waitForText(a, "حافظ")
            // Every label contains the empty string, so this types into the first field with
            // SetText in reading order.
            type(a, "", "دل") // the home screen's only text field
            click(a, a.getString(R.string.search))
            // The home term is searched at once: Hafez's two ghazals and Saadi's one.
            waitFor(a) { has(a, sh2) && texts(a).count { it == sh1 } == 2 }
            screenshot(a, "search-phone.png")
            click(a, sh2)
            // The poem screen shows the poem's url or its title, and no longer the hit list.
            waitFor(a) { !has(a, a.getString(R.string.choose_poets)) && (has(a, "/hafez/ghazal/sh2") || has(a, sh2)) }
            (a as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            // Going back shows the hit list again, together with the poet chooser.
            waitFor(a) { has(a, a.getString(R.string.choose_poets)) && has(a, sh2) }
            click(a, a.getString(R.string.choose_poets))
            click(a, "سعدی")
            click(a, a.getString(R.string.done))
            // Scoped to Saadi, only his one ghazal 1 remains.
            waitFor(a) { !has(a, sh2) && texts(a).count { it == sh1 } == 1 }
        }
    }

    @Test
    fun searchRunsOneRequestPerScopeAndNoneWhenBlankOrOffline() = runBlocking {
        // With no poet scope, one request returns all three hits.
        assertEquals(listOf(101, 102, 202), search("دل", emptyList(), 1, 20).map { it.id })
        assertEquals(1, stub.paths.size)
        // Two poet ids add two requests, making three. Hits follow the order of the scope list:
        // poet 2's hit 202 comes before poet 1's.
        assertEquals(listOf(202, 101, 102), search("دل", listOf(2, 1), 1, 20).map { it.id })
        assertEquals(3, stub.paths.size)
        // A blank term returns empty.
        assertEquals(emptyList<Int>(), search("  ", emptyList(), 1, 20))
        Elvivex.setOffline(true)
        try {
            assertEquals(emptyList<Int>(), search("دل", emptyList(), 1, 20))
        } finally {
            Elvivex.setOffline(false)
        }
        // Neither the blank search nor the offline search added a request, so the count is still
        // 3.
        assertEquals(3, stub.paths.size)
    }

    @Test
    fun highlightTermBoldsEachMatchOnce() {
        // Matching restarts after each hit. In "aaa", the hit at 0..2 leaves a single "a", which
        // is not a match. The next hit is at 6..8.
        val s = highlightTerm("aaa b aa", "aa")
        // "aaa" bolds 0..2 only: matches do not overlap.
        assertEquals(listOf(0 to 2, 6 to 8), s.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { it.start to it.end })
        // An empty term leaves the text unchanged and adds no spans.
        val empty = highlightTerm("aaa", "")
        assertEquals("aaa", empty.text)
        assertTrue(empty.spanStyles.isEmpty())
    }
}
