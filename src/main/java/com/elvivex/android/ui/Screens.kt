package com.elvivex.android.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable fun PoemScreen(url: String, onBack: () -> Unit, onHome: () -> Unit, onPoemClick: (String) -> Unit, onCategoryClick: (String) -> Unit, wideText: Boolean, toggle: (@Composable () -> Unit)?) { Text("poem") }
@Composable fun SearchScreen(initialTerm: String, onBack: () -> Unit, onHome: () -> Unit, onPoemClick: (String) -> Unit) { Text("s") }
@Composable fun BookmarksScreen(onHome: () -> Unit, onPoemClick: (String) -> Unit) { Text("b") }
@Composable fun DownloadsScreen(onHome: () -> Unit) { Text("d") }
@Composable fun AboutScreen(onBack: () -> Unit, onHome: () -> Unit) { Text("a") }
@Composable fun ReadingSettingsAction() { Text("r") }
@Composable fun ReadingSettingsPanel(onClose: () -> Unit) { Text("r") }
@Composable fun ReadingSettingsSheet(onDismiss: () -> Unit) { Text("r") }
data class WordTap(val word: String)
@Composable fun Couplet(verses: List<Any?>, style: androidx.compose.ui.text.TextStyle, showSummaries: Boolean, where: com.elvivex.android.data.Bookmark, onTap: (WordTap) -> Unit, tapped: WordTap?, sideBySide: Boolean) {}
