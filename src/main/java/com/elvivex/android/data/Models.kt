package com.elvivex.android.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** The data server's JSON; unknown fields are skipped so the server can grow. */
val json = Json { ignoreUnknownKeys = true }

/** The live API's JSON; nulls where a default stands are read as the default. */
val liveJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

/** Thrown in offline mode when [path] has not been downloaded. */
class NotDownloaded(val path: String) : Exception("not downloaded: $path")

@Serializable
data class Manifest(val poets: List<PoetRef>)

@Serializable
data class PoetRef(
    val id: Int,
    val name: String,
    val nickname: String,
    val fullUrl: String,
    val imageUrl: String? = null,
    val birthYear: Int = 0,
)

/** A poet's payload: every data path of the poet, fetched by [Downloads]. */
@Serializable
data class Poet(val id: Int, val nickname: String, val paths: List<String>)

@Serializable
data class Category(
    val id: Int,
    val title: String,
    val fullUrl: String,
    val description: String? = null,
    val children: List<Category> = emptyList(),
    val poems: List<PoemRef> = emptyList(),
)

@Serializable
data class PoemRef(val id: Int, val title: String = "", val fullUrl: String = "", val excerpt: String? = null)

@Serializable
data class Verse(val coupletIndex: Int, val text: String, val summary: String? = null)

@Serializable
data class Poem(
    val id: Int,
    val title: String,
    val fullTitle: String,
    val fullUrl: String,
    val verses: List<Verse>,
)

/** One row of a category page: a chapter (sub-category) or a poem. */
sealed interface CatEntry {
    data class Chapter(val category: Category) : CatEntry
    data class Poem(val poem: PoemRef) : CatEntry
}

/** Chapters first, then poems, each in the server's order. */
fun Category.orderedEntries(): List<CatEntry> =
    children.map { CatEntry.Chapter(it) } + poems.map { CatEntry.Poem(it) }

/** The url one level up, or null at a poet's own page ("/a/b/" gives "/a", "/a" gives null). */
fun parentUrl(url: String): String? {
    val segs = url.trim('/').split('/').filter { it.isNotEmpty() }
    return if (segs.size < 2) null else "/" + segs.dropLast(1).joinToString("/")
}

@Serializable
data class LiveCatPage(val cat: LiveCat? = null)

@Serializable
data class LiveCat(val poems: List<PoemRef>? = null)

@Serializable
data class LivePoemRecitations(val recitations: List<Recitation> = emptyList())

@Serializable
data class Recitation(val audioTitle: String = "", val audioArtist: String = "", val mp3Url: String = "")

@Serializable
data class SearchHit(
    val id: Int,
    val title: String,
    val fullTitle: String = "",
    val fullUrl: String,
    val excerpt: String = "",
)
