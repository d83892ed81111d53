package com.elvivex.android.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import com.elvivex.android.data.Category
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Manifest
import com.elvivex.android.data.PoetRef
import com.elvivex.android.data.json
import kotlinx.serialization.Serializable

val LocalSettings = staticCompositionLocalOf<Settings> { error("no Settings") }
val LocalOpenReadingSettings = compositionLocalOf<() -> Unit> { {} }
val LocalOpenAbout = compositionLocalOf<() -> Unit> { {} }
val LocalOpenAssistant = compositionLocalOf<() -> Unit> { {} }

enum class Language(val tag: String, val label: String) { Persian("fa", "فارسی"), English("en", "English") }

enum class ThemeMode { System, Light, Dark }

enum class PoetSort { Era, Name }

/** The reading settings that the screens read. */
@Serializable
data class Prefs(
    val theme: ThemeMode = ThemeMode.System,
    val oled: Boolean = false,
    val offline: Boolean = false,
    val language: Language = Language.Persian,
    val columnsHidden: Boolean = false,
    val poetSort: PoetSort = PoetSort.Era,
    val showSummaries: Boolean = false,
    val textScale: Float = 1f,
)

/** [Prefs] kept in SharedPreferences as JSON; [value] is observed by the screens. */
class Settings(context: Context) {
    private val prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE)
    var value by mutableStateOf(read(prefs))
        private set

    fun update(change: (Prefs) -> Prefs) {
        value = change(value)
        prefs.edit().putString("prefs", json.encodeToString(Prefs.serializer(), value)).apply()
    }

    companion object {
        private fun read(prefs: SharedPreferences) =
            prefs.getString("prefs", null)?.let { runCatching { json.decodeFromString(Prefs.serializer(), it) }.getOrNull() } ?: Prefs()

        /** The saved UI language, read before an activity has its resources. */
        fun language(context: Context): Language =
            read(context.getSharedPreferences("settings", Context.MODE_PRIVATE)).language
    }
}

/** Pinned poets first, then by [sort]: birth year or name. */
fun orderPoets(poets: List<PoetRef>, sort: PoetSort, pinned: Collection<String>): List<PoetRef> =
    poets.sortedWith(
        compareByDescending<PoetRef> { it.fullUrl in pinned }
            .then(if (sort == PoetSort.Era) compareBy { it.birthYear } else compareBy { it.nickname }),
    )

/** What the column browser keeps while moving between a category and a poem. */
class BrowserState {
    var manifest by mutableStateOf<Manifest?>(null)
    val categories = mutableStateMapOf<String, Category>()
    val excerpts = mutableStateMapOf<Int, Map<Int, String>>()
    val railState = LazyListState()
    private val widths = mutableMapOf<String, Animatable<Float, *>>()
    private val lists = mutableMapOf<String, LazyListState>()

    suspend fun category(url: String): Category =
        categories[url] ?: Elvivex.category(url).also { categories[url] = it }

    fun width(url: String) = widths.getOrPut(url) { Animatable(0f) }

    fun listState(url: String) = lists.getOrPut(url) { LazyListState() }
}
