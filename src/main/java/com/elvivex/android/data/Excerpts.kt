package com.elvivex.android.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The live API's per-poem excerpts for a category, keyed by poem id. Empty when the live API
 * is unreachable or its answer can't be read.
 *
 * Cached on disk; an empty map is never cached.
 *
 * Offline mode leaves a miss empty rather than calling out.
 */
internal suspend fun excerpts(catId: Int): Map<Int, String> = withContext(Dispatchers.IO) {
    val path = "excerpts/$catId.json"
    Offline.read(path)?.let { cached ->
        return@withContext runCatching {
            // A cached file that no longer decodes yields an empty map without falling through to
            // the network.
            liveJson.decodeFromString<Map<Int, String>>(cached)
        }.getOrDefault(emptyMap())
    }
    if (Elvivex.offline) return@withContext emptyMap()

    val url = Elvivex.liveBase.newBuilder()
        .addPathSegments("api/elvivex/cat/$catId")
        .addQueryParameter("poems", "true")
        .build()
    // Fetch and decode failures are both caught here, so an unreachable API or a malformed answer
    // gives an empty map.
    val result = runCatching {
        val page = liveJson.decodeFromString<LiveCatPage>(
            Elvivex.fetch(url),
        )
        (page.cat?.poems ?: emptyList())
            .mapNotNull { poem -> poem.excerpt?.takeIf(String::isNotBlank)?.let { poem.id to it } }
            .toMap()
    }
    // Only non-empty results are written, so an empty answer is retried on the next call.
    result.getOrNull()
        ?.takeIf(Map<Int, String>::isNotEmpty)
        ?.let { map ->
            Offline.write(path, liveJson.encodeToString<Map<Int, String>>(map))
        }
    result.getOrDefault(emptyMap())
}
