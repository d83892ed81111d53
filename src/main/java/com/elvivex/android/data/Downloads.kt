package com.elvivex.android.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.setValue
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Poet downloads for offline reading, with their progress. */
object Downloads {
    data class Progress(val done: Int, val total: Int)

    private val scope = MainScope()
    private val jobs = mutableMapOf<String, Job>()

    /** Running downloads by poet slug. */
    val running = mutableStateMapOf<String, Progress>()

    /** Bumped whenever a poet is saved or deleted, so screens recheck [Offline.isSaved]. */
    var revision by mutableIntStateOf(0)
        private set

    fun start(slug: String) {
        if (slug in running) return
        running[slug] = Progress(0, 0)
        jobs[slug] = scope.launch {
            try {
                val paths = loadPoet(poetPath(slug)).paths
                var done = 0
                running[slug] = Progress(0, paths.size)
                var ok = true
                for (chunk in paths.chunked(8)) {
                    ok = downloadPoetChunk(chunk).all { it.isSuccess } && ok
                    done += chunk.size
                    running[slug] = Progress(done, paths.size)
                }
                if (ok) Offline.write("$slug/.saved", "")
            } catch (_: Exception) {
                // A failed payload leaves the poet unsaved; cancellation lands here too.
            } finally {
                // Nothing of an unsaved poet is kept, so offline reading serves saved poets only.
                if (!Offline.isSaved(slug)) File(Offline.dir, slug).deleteRecursively()
                running.remove(slug)
                jobs.remove(slug)
                revision++
            }
        }
    }

    fun cancel(slug: String) {
        jobs[slug]?.cancel()
    }

    fun delete(slug: String) {
        File(Offline.dir, slug).deleteRecursively()
        revision++
    }
}
