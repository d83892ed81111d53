// Stand-in for the Elvivex data server and live API, used by tests and the start example.
// Also answers OpenAI-style chat requests through AssistantStub. Every answer is computed from
// the corpus (stubs/corpus.json).
package com.elvivex.android.stubs

import java.io.Closeable
import java.net.InetAddress
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StubServer(val corpus: CorpusIndex = CorpusIndex.load()) : Closeable {
    private val server = MockWebServer()

    /** Answers chat completions; read its lastAuthorization and lastBody in tests. */
    val assistant = AssistantStub()

    /** Every request seen, counted and listed by path ("/hafez/poet.json"). */
    val requests = AtomicInteger()
    val paths: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Paths (with or without the leading "/") that answer 500. */
    @Volatile
    var failPaths: Set<String> = emptySet()

    /** Paths answered only after a second, so a test can act while their load is in flight. */
    var slowPaths: Set<String> = emptySet()

    /** Base URL, ending in "/"; valid after [start]. */
    val url: String get() = "http://127.0.0.1:${server.port}/"

    /** Static data-server files by path ("hafez/ghazal/index.json"), built at [start]. */
    private var files: Map<String, String> = emptyMap()

    fun start(): StubServer = apply {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        files = dataFiles()
    }

    /** Points the app's data and live URLs at this server. */
    fun pointApp(): StubServer = apply {
        System.setProperty("elvivex.dataUrl", url)
        System.setProperty("elvivex.liveUrl", url)
    }

    /** The non-blank recitation URLs, e.g. for Robolectric's ShadowMediaPlayer. */
    fun mp3Urls(): List<String> = audioFiles().map { "${url}audio/$it.mp3" }

    override fun close() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val u = request.requestUrl ?: return status(400)
        val path = u.pathSegments.joinToString("/")
        requests.incrementAndGet()
        paths += "/$path"
        if (path in slowPaths) Thread.sleep(1000)
        return when {
            path in failPaths || "/$path" in failPaths -> status(500)
            path.endsWith("chat/completions") -> assistant.answer(request)
            path.startsWith("api/elvivex/") -> live(path.removePrefix("api/elvivex/"), u)
            path.startsWith("audio/") && path.removePrefix("audio/").removeSuffix(".mp3").toIntOrNull() in audioFiles() ->
                MockResponse().setHeader("Content-Type", "audio/mpeg").setBody(Buffer().write(MP3))
            else -> files[path]?.let(::ok) ?: status(404)
        }
    }

    // ---- data server ----

    private fun catPath(url: String) = url.trim('/') + "/index.json"
    private fun poemPath(url: String) = url.trim('/') + ".json"

    private fun dataFiles(): Map<String, String> {
        val cats = corpus.cats.associate { catPath(it.url) to category(it).toString() }
        val poems = corpus.poems.associate { poemPath(it.url) to poem(it).toString() }
        val poets = corpus.corpus.poets.associate { poet ->
            "${poet.slug}/poet.json" to buildJsonObject {
                put("id", poet.id)
                put("nickname", poet.nickname)
                putJsonArray("paths") {
                    corpus.cats.filter { it.poet === poet }.forEach { add(catPath(it.url)) }
                    corpus.poems.filter { it.poet === poet }.forEach { add(poemPath(it.url)) }
                }
            }.toString()
        }
        return cats + poems + poets + ("manifest.json" to manifest().toString())
    }

    private fun manifest() = buildJsonObject {
        putJsonArray("poets") {
            corpus.corpus.poets.forEach { p ->
                addJsonObject {
                    put("id", p.id)
                    put("name", p.name)
                    put("nickname", p.nickname)
                    put("fullUrl", "/${p.slug}")
                    put("imageUrl", "${url}img/${p.slug}.png") // not served: 404
                    put("birthYear", p.birthYear)
                }
            }
        }
    }

    private fun category(c: PlacedCat) = buildJsonObject {
        put("id", c.cat.id)
        put("title", c.cat.title)
        put("fullUrl", c.url)
        c.cat.description?.let { put("description", it) }
        putJsonArray("children") {
            c.cat.children.forEach { addJsonObject { put("id", it.id); put("title", it.title); put("fullUrl", "${c.url}/${it.slug}") } }
        }
        putJsonArray("poems") {
            c.cat.poems.forEach { addJsonObject { put("id", it.id); put("title", it.title); put("fullUrl", "${c.url}/${it.slug}") } }
        }
    }

    private fun poem(p: PlacedPoem) = buildJsonObject {
        put("id", p.poem.id)
        put("title", p.poem.title)
        put("fullTitle", p.fullTitle)
        put("fullUrl", p.url)
        putJsonArray("verses") {
            p.poem.couplets.forEachIndexed { i, couplet ->
                couplet.halves.forEachIndexed { half, text ->
                    addJsonObject {
                        put("coupletIndex", i)
                        put("text", text)
                        if (half == 0) couplet.summary?.let { put("summary", it) }
                    }
                }
            }
        }
    }

    // ---- live API ----

    private fun live(path: String, u: HttpUrl): MockResponse {
        val id = path.substringAfterLast('/').toIntOrNull()
        return when {
            path.startsWith("cat/") -> corpus.catsById[id]?.let { c ->
                ok(buildJsonObject {
                    putJsonObject("cat") {
                        put("id", c.cat.id)
                        putJsonArray("poems") {
                            c.cat.poems.forEach { p ->
                                addJsonObject { put("id", p.id); put("title", p.title); put("excerpt", p.verses.first().second) }
                            }
                        }
                    }
                })
            } ?: status(404)
            path.startsWith("poem/") -> corpus.poemsById[id]?.let { p ->
                ok(buildJsonObject {
                    putJsonArray("recitations") {
                        p.poem.recitations.forEach { r ->
                            addJsonObject {
                                put("audioTitle", r.title)
                                put("audioArtist", r.artist)
                                put("mp3Url", if (r.audio > 0) "${url}audio/${r.audio}.mp3" else "")
                            }
                        }
                    }
                })
            } ?: status(404)
            path == "poems/search" -> ok(search(u))
            else -> status(404)
        }
    }

    /** Poems with a verse containing the term, one hit per poem, paged (PageNumber is 1-based). */
    private fun search(u: HttpUrl): JsonArray {
        val term = u.queryParameter("term").orEmpty().trim()
        val page = (u.queryParameter("PageNumber")?.toIntOrNull() ?: 1).coerceAtLeast(1)
        val size = (u.queryParameter("PageSize")?.toIntOrNull() ?: 20).coerceAtLeast(1)
        val poetId = u.queryParameter("poetId")?.toIntOrNull()
        if (term.isEmpty()) return JsonArray(emptyList())
        val hits = corpus.poems
            .filter { poetId == null || it.poet.id == poetId }
            .mapNotNull { p -> p.poem.verses.firstOrNull { term in it.second }?.let { p to it.second } }
        return buildJsonArray {
            hits.drop((page - 1) * size).take(size).forEach { (p, verse) ->
                addJsonObject {
                    put("id", p.poem.id)
                    put("title", p.poem.title)
                    put("fullTitle", p.fullTitle)
                    put("fullUrl", p.url)
                    put("excerpt", verse)
                }
            }
        }
    }

    private fun audioFiles() = corpus.poems.flatMap { p -> p.poem.recitations.map { it.audio } }.filter { it > 0 }

    companion object {
        /** A few bytes standing in for an mp3 (an empty ID3 header). */
        private val MP3 = byteArrayOf(0x49, 0x44, 0x33, 3, 0, 0, 0, 0, 0, 0)

        fun ok(body: JsonElement): MockResponse = ok(body.toString())
        fun ok(body: String): MockResponse =
            MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body)
        fun status(code: Int): MockResponse = MockResponse().setResponseCode(code)
    }
}
