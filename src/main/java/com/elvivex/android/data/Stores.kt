package com.elvivex.android.data

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

val LocalBookmarks = staticCompositionLocalOf<Bookmarks> { error("no Bookmarks") }
val LocalPinnedPoets = staticCompositionLocalOf<PinnedPoets> { error("no PinnedPoets") }
val LocalAssistant = staticCompositionLocalOf<AssistantSettings> { error("no AssistantSettings") }

/** A saved poem, and where a couplet comes from. */
@Serializable
data class Bookmark(val fullUrl: String, val title: String, val fullTitle: String)

/** Bookmarked poems, newest first, kept in SharedPreferences. */
class Bookmarks(context: Context) {
    private val prefs = context.getSharedPreferences("bookmarks", Context.MODE_PRIVATE)
    val items = mutableStateListOf<Bookmark>().apply {
        prefs.getString("items", null)?.let { addAll(json.decodeFromString(ListSerializer(Bookmark.serializer()), it)) }
    }

    fun contains(fullUrl: String) = items.any { it.fullUrl == fullUrl }

    fun toggle(b: Bookmark) = if (contains(b.fullUrl)) remove(b.fullUrl) else { items.add(0, b); save() }

    fun remove(fullUrl: String) {
        items.removeAll { it.fullUrl == fullUrl }
        save()
    }

    private fun save() = prefs.edit().putString("items", json.encodeToString(ListSerializer(Bookmark.serializer()), items.toList())).apply()
}

/** Poets pinned to the top of the list, by fullUrl, kept in SharedPreferences. */
class PinnedPoets(context: Context) {
    private val prefs = context.getSharedPreferences("pinned", Context.MODE_PRIVATE)
    val items = mutableStateListOf<String>().apply { addAll(prefs.getStringSet("items", emptySet())!!.sorted()) }

    fun contains(fullUrl: String) = fullUrl in items

    fun toggle(fullUrl: String) {
        if (!items.remove(fullUrl)) items.add(fullUrl)
        prefs.edit().putStringSet("items", items.toSet()).apply()
    }
}
