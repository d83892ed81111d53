package com.elvivex.android.data

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Downloads one [chunk] of file paths concurrently (each grabbed via [Elvivex.grab], so it is
 * cached for offline reading), returning one [Result] per path in the same order.
 */
suspend fun downloadPoetChunk(chunk: List<String>): List<Result<String>> =
    coroutineScope { chunk.map { path -> async { runCatching { Elvivex.grab(path) } } }.awaitAll() }
