/*
 * Tests offline downloads. One part drives the downloads screen to save a poet and then reads it
 * offline. The other steps Downloads through progress, failure, cancel and delete, one main-looper
 * task at a time. Downloads.running maps a poet slug to its Progress while a job is active and
 * drops the entry when the job ends, and revision grows after a completed download. A poet counts
 * as saved only when every path of its payload was written.
 */
package com.elvivex.android

import android.app.Activity
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.data.Downloads
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.NotDownloaded
import com.elvivex.android.data.Offline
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DownloadsTest : UiTest() {
    @Test
    fun downloadHafezThenReadItOffline() = launchMain { a ->
        waitForText(a, "حافظ")
        click(a, a.getString(R.string.downloads))
        waitForText(a, a.getString(R.string.download_all))
        waitFor(a) { !has(a, a.getString(R.string.app_name)) } // home has left, with its own search field
        // Filtering to one poet means the single Download button clicked next belongs to that
        // poet.
        type(a, "", "حافظ")
        assertFalse(has(a, "مولوی"))
        clickExact(a, a.getString(R.string.download))
        // The wait checks the disk state rather than the UI, then the button changes to delete.
        waitFor(a) { Offline.isSaved("hafez") }
        waitForText(a, a.getString(R.string.delete_download))

        click(a, a.getString(R.string.reading_settings))
        click(a, a.getString(R.string.settings_offline))
        // Offline mode is turned on through the settings screen, and the flag is polled until it
        // takes effect.
        waitFor(a) { Elvivex.offline }
        val requests = stub.paths.size
        // Eight verses, halved, gives four couplets, read from disk: the request count stays
        // unchanged.
        assertEquals(4, runBlocking { Elvivex.poem("/hafez/ghazal/sh1") }.verses.size / 2)
        assertEquals(requests, stub.paths.size)
        // A poet that was not downloaded throws NotDownloaded while offline.
        assertTrue(runCatching { runBlocking { Elvivex.category("/saadi") } }.exceptionOrNull() is NotDownloaded)

        click(a, a.getString(R.string.home))
        waitForText(a, "سعدی") // the manifest, kept since the first start
        click(a, "سعدی")
        // In the UI, the same miss shows the offline-specific failure message.
        waitForText(a, a.getString(R.string.load_failed_offline))
    }

    /** Runs the main looper one task at a time, so each state Downloads passes through can be seen. */
    private fun step(cond: () -> Boolean) {
        // The loop runs up to 3000 rounds. When the looper is idle it sleeps 5 ms so background
        // work can post its next task, and when the loop runs out it reports what is still
        // running.
        val looper = shadowOf(Looper.getMainLooper())
        repeat(3000) {
            if (cond()) return
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
        error("timed out; running: ${Downloads.running}")
    }

    @Test
    fun progressFailureCancelAndDelete() {
        Elvivex.init(ApplicationProvider.getApplicationContext())
        Elvivex.setOffline(false)
        // The baseline for checking that a completed download raises revision.
        val revision = Downloads.revision

        // Progress: 0 of the payload's 4 paths, then saved with every path on disk.
        Downloads.start("hafez")
        // Waiting for total > 0 catches the moment the payload's path count is known, before any
        // path is saved.
        step { (Downloads.running["hafez"]?.total ?: 0) > 0 }
        assertEquals(Downloads.Progress(0, 4), Downloads.running["hafez"])
        step { "hafez" !in Downloads.running }
        assertTrue(Offline.isSaved("hafez"))
        assertTrue(Offline.read("hafez/ghazal/sh2.json") != null)
        assertTrue(Downloads.revision > revision)

        Downloads.delete("hafez")
        assertFalse(Offline.isSaved("hafez"))
        assertNull(Offline.read("hafez/ghazal/sh2.json"))

        // One failed path leaves the poet unsaved, and none of it on disk.
        stub.failPaths = setOf("saadi/ghazal/sh1.json")
        Downloads.start("saadi")
        // The job drops out of running even though it failed.
        step { "saadi" !in Downloads.running }
        assertFalse(Offline.isSaved("saadi"))
        // The poet's index is absent too, so files written before the failure are not left behind.
        assertNull(Offline.read("saadi/index.json"))

        Downloads.start("moulavi")
        step { (Downloads.running["moulavi"]?.total ?: 0) > 0 }
        // The download is cancelled after its size is known, and the poet must end up unsaved.
        Downloads.cancel("moulavi")
        step { "moulavi" !in Downloads.running }
        assertFalse(Offline.isSaved("moulavi"))
        idle(16) // runs Compose's notice of these state writes, as in SettingsTest
    }
}
