/*
 * Checks how the home screen orders poets: a UI test under Robolectric against the stub server,
 * and a plain test of orderPoets. The pin is saved through PinnedPoets before the activity is
 * launched, so the first screen already shows it. Clicking a row's pin then reorders the live
 * list.
 */
package com.elvivex.android

import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.layout.boundsInRoot
import com.elvivex.android.data.PinnedPoets
import com.elvivex.android.data.PoetRef
import com.elvivex.android.ui.PoetSort
import com.elvivex.android.ui.orderPoets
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
class PoetsTest : UiTest() {
    @Test
    fun homeListsTheStubPoetsWithAPinnedPoetFirst() {
        // Toggling once pins Hafez.
        PinnedPoets(ApplicationProvider.getApplicationContext()).toggle("/hafez")
        launchMain { a ->
            waitForText(a, "حافظ")
            // Keeps only the three poet names from the screen's texts, which nodes() returns in
            // top-to-bottom order.
            fun order() = texts(a).filter { it in listOf("حافظ", "سعدی", "مولوی") }
            // Pinned Hafez first, then by era: Moulavi (1207) before Saadi (1210).
            assertEquals(listOf("حافظ", "مولوی", "سعدی"), order())
            screenshot(a, "home-phone.png")
            // click() matches the first clickable node in reading order, which is the top row's
            // pin.
            click(a, a.getString(R.string.pin)) // the first row's pin: unpins Hafez
            // With no pin left, the era order puts Hafez after Saadi.
            waitFor(a) { order() == listOf("مولوی", "سعدی", "حافظ") }
            // Right to left: the app name stands at the right end of the top bar.
            val title = node(a, a.getString(R.string.app_name))!!.info.coordinates.boundsInRoot()
            // The title's left edge lies past the middle of the window, so it sits in the right
            // half.
            assertTrue(title.left > a.window.decorView.width / 2)
        }
    }

    @Test
    fun orderPoetsPutsPinnedFirstThenSorts() {
        val p = listOf(PoetRef(1, "b", "ب", "/b", birthYear = 1300), PoetRef(2, "a", "الف", "/a", birthYear = 1400), PoetRef(3, "c", "پ", "/c", birthYear = 1100))
        // Era sorts by birthYear ascending: 1100 (id 3), 1300 (id 1), 1400 (id 2).
        assertEquals(listOf(3, 1, 2), orderPoets(p, PoetSort.Era, emptyList()).map { it.id })
        // Name sorts by the Persian name: الف (id 2), ب (id 1), پ (id 3).
        assertEquals(listOf(2, 1, 3), orderPoets(p, PoetSort.Name, emptyList()).map { it.id })
        // Pinned "/a" (id 2) comes first, and the rest keep era order: 3, then 1.
        assertEquals(listOf(2, 3, 1), orderPoets(p, PoetSort.Era, listOf("/a")).map { it.id })
    }
}
