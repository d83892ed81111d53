package com.elvivex.android.data

import android.content.Context
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * The app's entry to its data: the data server's static JSON (manifest, poets, categories, poems)
 * and the live API. The system properties elvivex.dataUrl and elvivex.liveUrl point both
 * elsewhere (the stubs on this machine); the real hosts are the default.
 */
object Elvivex {
    private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()

    val dataBase: HttpUrl get() = System.getProperty("elvivex.dataUrl", "https://data.elvivex.net/").toHttpUrl()
    val liveBase: HttpUrl get() = System.getProperty("elvivex.liveUrl", "https://elvivex.net/").toHttpUrl()

    @Volatile
    var offline = false
        private set

    fun init(context: Context) {
        Offline.dir = File(context.filesDir, "offline")
    }

    fun setOffline(value: Boolean) {
        offline = value
    }

    fun dataUrl(path: String): HttpUrl = dataBase.resolve(path) ?: throw IOException("bad path $path")

    /** GETs [url] and returns its body; a non-2xx answer throws. */
    suspend fun fetch(url: HttpUrl): String = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use { r ->
            if (!r.isSuccessful) throw IOException("HTTP ${r.code} for $url")
            r.body!!.string()
        }
    }

    /** Fetches [path] into the offline cache (or reads it from there). */
    suspend fun grab(path: String): String = readOrFetch(path)

    /** The manifest is kept once fetched, so the poets still list offline. */
    suspend fun manifest(): Manifest = json.decodeFromString(Manifest.serializer(), readOrFetch("manifest.json"))

    suspend fun category(fullUrl: String): Category = loadCategory(categoryPath(fullUrl))

    suspend fun poem(fullUrl: String): Poem = loadPoem(poemPath(fullUrl))

    suspend fun excerpts(catId: Int): Map<Int, String> = com.elvivex.android.data.excerpts(catId)

    suspend fun recitations(poemId: Int): List<Recitation> = loadRecitations(poemId)
}

/** "/hafez/ghazal" is stored at "hafez/ghazal/index.json". */
fun categoryPath(fullUrl: String) = fullUrl.trim('/') + "/index.json"

/** "/hafez/ghazal/sh1" is stored at "hafez/ghazal/sh1.json". */
fun poemPath(fullUrl: String) = fullUrl.trim('/') + ".json"

/** A poet's payload, with the paths that make it up. */
fun poetPath(slug: String) = "$slug/poet.json"
