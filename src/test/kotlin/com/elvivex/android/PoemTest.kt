/*
 * UI and unit tests for reading a poem. They cover recitation playback, copy, share, next poem and
 * bookmarking, and the word sheet with its meaning and assistant button. They also cover helpers
 * that group verses into couplets, format the playback clock, drop recitations without audio and
 * look up words without punctuation. Each UI test reaches the same first ghazal through openPoem.
 * The clock formatter is reached by reflection with access checks turned off.
 */
package com.elvivex.android

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.data.AssistantMode
import com.elvivex.android.data.AssistantSettings
import com.elvivex.android.data.Bookmarks
import com.elvivex.android.data.Dictionary
import com.elvivex.android.data.Verse
import com.elvivex.android.data.loadRecitations
import com.elvivex.android.ui.coupletsOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PoemTest : UiTest() {
    /**
     * A getter, so each use takes the current test's application context.
     */
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Home -> Hafez -> his ghazals -> the first ghazal. */
    private fun openPoem(a: Activity) {
        // Each page loads asynchronously, so each label is awaited before it is clicked. The last
        // wait is for a word of the poem itself.
        for (t in listOf("حافظ", "غزلیات", "غزل شماره ۱")) { waitForText(a, t); click(a, t) }
        waitForText(a, "ناولها")
    }

    @Test
    fun readsAPoemPlaysItsRecitationOpensTheNextAndBookmarksIt() {
        // The shadow player needs each source registered: 10 s long, prepared at once.
        stub.mp3Urls().forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it), ShadowMediaPlayer.MediaInfo(10000, 0)) }
        launchMain { a ->
            openPoem(a)
            assertTrue(has(a, "مشکل‌ها") && has(a, "محمل‌ها"))
            waitForText(a, a.getString(R.string.play_recitation))
            click(a, a.getString(R.string.play_recitation))
            waitForText(a, a.getString(R.string.pause))
            // 0:10 is the registered 10000 ms duration, formatted by the clock.
            assertTrue(has(a, "0:10"))
            click(a, a.getString(R.string.pause))
            waitForText(a, a.getString(R.string.play_recitation))
            click(a, a.getString(R.string.copy))
            // The copied text begins with the title, a blank line, then the first verse.
            val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
            assertTrue(clip.startsWith("غزل شماره ۱\n\nالا یا ایها الساقی"))
            click(a, a.getString(R.string.share_poem))
            // The chooser is read from the application's started activities.
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(a.application).nextStartedActivity.action)
            // Next leads to the second ghazal, whose path is what the bookmark check expects.
            click(a, a.getString(R.string.next_poem))
            waitForText(a, "صلاح")
            click(a, a.getString(R.string.bookmark_add))
            waitForText(a, a.getString(R.string.bookmark_remove))
            assertTrue(Bookmarks(context).contains("/hafez/ghazal/sh2"))
        }
    }

    @Test
    fun tappingAWordShowsItsMeaningOrNoDefinitionAndNoAskWhenOff() {
        launchMain { a ->
            openPoem(a)
            // No assistant mode is set in this test, so the word sheet shows no ask button.
            click(a, "عشق")
            waitForText(a, "شیفتگی")
            assertFalse(has(a, a.getString(R.string.assistant_ask)))
            click(a, a.getString(R.string.close))
            waitFor(a) { !has(a, "شیفتگی") }
            // A word missing from the dictionary shows the no-definition message.
            click(a, "سجاده")
            waitForText(a, a.getString(R.string.no_definition))
        }
    }

    @Test
    fun asksTheAssistantAboutATappedCouplet() {
        // Server mode is stored before launch, so the word sheet offers the ask button.
        AssistantSettings(context).update(mode = AssistantMode.Server, baseUrl = stub.url + "v1/", model = "m")
        launchMain { a ->
            openPoem(a)
            click(a, "عشق")
            click(a, a.getString(R.string.assistant_ask))
            // The stand-in answers "[model] <prompt>", the prompt naming the couplet and its poem.
            waitForText(a, "[m] Explain this couplet from \"حافظ » غزلیات » غزل شماره ۱\"")
            // Share appears only when the answer succeeded.
            assertTrue(has(a, a.getString(R.string.share)))
        }
    }

    @Test
    fun coupletsGroupByIndexInOrder() {
        // Grouping by index: 0, 0, 1, 1, 2 gives [[a, b], [c, d], [e]], and a lone last verse
        // stays a group of one.
        val v = listOf(Verse(0, "a"), Verse(0, "b"), Verse(1, "c"), Verse(1, "d"), Verse(2, "e"))
        assertEquals(listOf(listOf("a", "b"), listOf("c", "d"), listOf("e")), coupletsOf(v).map { c -> c.map { it.text } })
    }

    @Test
    fun clockShowsMinutesAndSecondsClampedAtZero() {
        val clock = Class.forName("com.elvivex.android.ui.RecitationPlayerKt")
            .getDeclaredMethod("clock", Int::class.java).apply { isAccessible = true }
        // 125000 ms gives 2:05; 3725000 ms gives 62:05, since minutes never roll into hours; -5000
        // ms clamps to 0:00.
        assertEquals(listOf("2:05", "62:05", "0:00"), listOf(125000, 3725000, -5000).map { clock.invoke(null, it) })
    }

    @Test
    fun recitationsWithoutAnMp3AreDropped() {
        // Poem 101 has two recitations on the server, one with a blank mp3Url.
        assertEquals(listOf("راوی نخست"), runBlocking { loadRecitations(101) }.map { it.audioArtist })
    }

    @Test
    fun dictionaryLooksUpAWordWithoutItsPunctuation() {
        Dictionary.init(context)
        // The surrounding « » marks are stripped before the lookup, so the bare word's entry is
        // found.
        assertEquals("دوستی بسیار، شیفتگی", Dictionary.lookup("«عشق»"))
        assertNull(Dictionary.lookup("سجاده"))
    }
}
