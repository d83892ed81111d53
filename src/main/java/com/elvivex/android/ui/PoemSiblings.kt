package com.elvivex.android.ui

import androidx.compose.runtime.MutableState
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.PoemRef

/**
 * The page's sibling poems (its category listing), best-effort:
 * a failure leaves the list empty.
 */
internal suspend fun loadSiblings(fullUrl: String, siblings: MutableState<List<PoemRef>>) {
    // Drops the last path segment, e.g. "a/b/c" gives "a/b"; without a slash the URL stays whole.
    val categoryUrl = fullUrl.substringBeforeLast('/')
    siblings.value = runCatching { Elvivex.category(categoryUrl).poems }.getOrDefault(emptyList())
}
