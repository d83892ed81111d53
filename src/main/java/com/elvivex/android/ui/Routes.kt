package com.elvivex.android.ui

import kotlinx.serialization.Serializable

@Serializable
data class CategoryRoute(val url: String)

/** [fromBookmarks]: opened from a list (bookmarks or search), so back returns to it. */
@Serializable
data class PoemRoute(val url: String, val fromBookmarks: Boolean = false)

@Serializable
data class SearchRoute(val term: String)
