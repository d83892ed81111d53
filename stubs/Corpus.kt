// Stand-in corpus for the Elvivex data server and live API, used by tests and the start example:
// the tree read from stubs/corpus.json, from which StubServer computes every answer.
package com.elvivex.android.stubs

import java.io.File
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
class Corpus(val poets: List<CorpusPoet>)

@Serializable
class CorpusPoet(val id: Int, val name: String, val nickname: String, val birthYear: Int, val root: CorpusCat) {
    val slug get() = root.slug
}

@Serializable
class CorpusCat(
    val id: Int,
    val slug: String,
    val title: String,
    val description: String? = null,
    val children: List<CorpusCat> = emptyList(),
    val poems: List<CorpusPoem> = emptyList(),
)

@Serializable
class CorpusPoem(
    val id: Int,
    val slug: String,
    val title: String,
    val couplets: List<Couplet>,
    val recitations: List<CorpusRecitation> = emptyList(),
) {
    /** Every half-verse in reading order, with its couplet index. */
    val verses get() = couplets.flatMapIndexed { i, c -> c.halves.map { i to it } }
}

@Serializable
class Couplet(val halves: List<String>, val summary: String? = null)

/** [audio] n is served at audio/n.mp3; 0 means the recitation has a blank mp3Url. */
@Serializable
class CorpusRecitation(val title: String, val artist: String, val audio: Int = 0)

/** A category placed in the tree: its url ("/saadi/boostan") and the titles from the poet down. */
class PlacedCat(val poet: CorpusPoet, val cat: CorpusCat, val url: String, val trail: List<String>)

class PlacedPoem(val poet: CorpusPoet, val poem: CorpusPoem, val url: String, val fullTitle: String)

/** The corpus flattened: every category and poem with its url, in tree order. */
class CorpusIndex(val corpus: Corpus) {
    val cats: List<PlacedCat> = corpus.poets.flatMap { place(it, it.root, "/${it.slug}", listOf(it.root.title)) }
    val poems: List<PlacedPoem> = cats.flatMap { c ->
        c.cat.poems.map { PlacedPoem(c.poet, it, "${c.url}/${it.slug}", (c.trail + it.title).joinToString(" » ")) }
    }
    val catsById = cats.associateBy { it.cat.id }
    val poemsById = poems.associateBy { it.poem.id }

    private fun place(poet: CorpusPoet, cat: CorpusCat, url: String, trail: List<String>): List<PlacedCat> =
        listOf(PlacedCat(poet, cat, url, trail)) +
            cat.children.flatMap { place(poet, it, "$url/${it.slug}", trail + it.title) }

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** Reads stubs/corpus.json (relative to the project root), else the file named by -Delvivex.corpus. */
        fun load(): CorpusIndex {
            val file = File("stubs/corpus.json").takeIf { it.isFile }
                ?: System.getProperty("elvivex.corpus")?.let(::File)
                ?: error("stubs/corpus.json not found; run from the project root or set elvivex.corpus")
            return CorpusIndex(json.decodeFromString(Corpus.serializer(), file.readText()))
        }
    }
}
