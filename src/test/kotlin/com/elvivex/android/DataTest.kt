/*
 * Tests the data loaders. Chapters come before poems in a category's entries, and loadCategory and
 * loadPath read the offline cache first. They reach the network only when online and throw
 * NotDownloaded on an offline cache miss. stub.paths records the requests that reached the test
 * server, which shows that cache hits made none.
 */
package com.elvivex.android

import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.data.CatEntry
import com.elvivex.android.data.Category
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.NotDownloaded
import com.elvivex.android.data.Offline
import com.elvivex.android.data.PoemRef
import com.elvivex.android.data.categoryPath
import com.elvivex.android.data.loadCategory
import com.elvivex.android.data.loadPath
import com.elvivex.android.data.orderedEntries
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest : UiTest() {
    /**
     * The offline flag is set on Elvivex itself rather than per test instance, so it is reset
     * after each test.
     */
    @After
    fun online() = Elvivex.setOffline(false)

    @Test
    fun orderedEntriesPutsChaptersBeforePoems() {
        val c = Category(1, "c", "/c", children = listOf(Category(2, "b", "/c/b")), poems = listOf(PoemRef(3, "p", "/c/p")))
        assertEquals(listOf(CatEntry.Chapter(c.children[0]), CatEntry.Poem(c.poems[0])), c.orderedEntries())
    }

    /** The cache is read first (even offline); offline a miss throws; online a miss fetches without caching. */
    @Test
    fun loadersReadTheCacheThenTheNetwork() = runBlocking {
        Elvivex.init(ApplicationProvider.getApplicationContext())
        val path = categoryPath("/hafez/ghazal")
        // The first load goes to the network: id 11 comes from the server, one request is recorded
        // under a leading slash, and nothing is cached.
        assertEquals(11, loadCategory(path).id)
        assertEquals(listOf("/$path"), stub.paths.toList())
        assertEquals(null, Offline.read(path))

        // A cached copy with id 99, different from the server's 11, shows which source answered.
        Offline.write(path, """{"id":99,"title":"cached","fullUrl":"/hafez/ghazal"}""")
        Elvivex.setOffline(true)
        assertEquals(99, loadCategory(path).id)
        assertEquals(99, loadPath<Category>(path).id)
        assertTrue(runCatching { loadPath<Category>(categoryPath("/saadi")) }.exceptionOrNull() is NotDownloaded)
        assertTrue(runCatching { loadCategory(categoryPath("/saadi")) }.exceptionOrNull() is NotDownloaded)
        // Still only the first online request has reached the server.
        assertEquals(1, stub.paths.size)
    }
}
