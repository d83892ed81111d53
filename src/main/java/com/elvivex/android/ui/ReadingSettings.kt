package com.elvivex.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R

/** The top-bar button that opens the reading settings (panel when wide, sheet when narrow). */
@Composable
fun ReadingSettingsAction() {
    val open = LocalOpenReadingSettings.current
    IconButton(onClick = open) { Icon(Icons.Filled.Settings, stringResource(R.string.reading_settings)) }
}

/** Wide layout: the settings beside the content. */
@Composable
fun ReadingSettingsPanel(onClose: () -> Unit) {
    Surface(Modifier.width(320.dp).fillMaxHeight(), tonalElevation = 2.dp) {
        Column(Modifier.statusBarsPadding()) {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, stringResource(R.string.close)) }
            ReadingSettingsContent()
        }
    }
}

/** Narrow layout: the settings in a bottom sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReadingSettingsSheet(onDismiss: () -> Unit) {
    // Fully expanded, so the links at its end are on screen too.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        ReadingSettingsContent()
    }
}

/** Each setting the screens read; Settings persists every change and the screens show it at once. */
@Composable
fun ReadingSettingsContent() {
    val settings = LocalSettings.current
    val p = settings.value
    Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        Label(R.string.settings_theme)
        Chips(ThemeMode.entries, p.theme, listOf(R.string.theme_system, R.string.theme_light, R.string.theme_dark)) { t -> settings.update { it.copy(theme = t) } }
        Toggle(R.string.settings_oled, p.oled) { v -> settings.update { it.copy(oled = v) } }
        Toggle(R.string.settings_summaries, p.showSummaries) { v -> settings.update { it.copy(showSummaries = v) } }
        Toggle(R.string.settings_offline, p.offline) { v -> settings.update { it.copy(offline = v) } }
        Toggle(R.string.settings_columns, !p.columnsHidden) { v -> settings.update { it.copy(columnsHidden = !v) } }
        Chips(PoetSort.entries, p.poetSort, listOf(R.string.settings_sort_era, R.string.settings_sort_name)) { s -> settings.update { it.copy(poetSort = s) } }
        Label(R.string.settings_text_size)
        Slider(p.textScale, { v -> settings.update { it.copy(textScale = v) } }, valueRange = 0.8f..1.6f)
        Row {
            TextButton(onClick = LocalOpenAssistant.current) { Text(stringResource(R.string.assistant_title)) }
            TextButton(onClick = LocalOpenAbout.current) { Text(stringResource(R.string.about)) }
        }
    }
}

@Composable
private fun Label(text: Int) {
    Text(stringResource(text), Modifier.padding(top = 12.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall)
}

@Composable
private fun <T> Chips(values: List<T>, selected: T, labels: List<Int>, onSelect: (T) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        values.forEachIndexed { i, v -> FilterChip(v == selected, { onSelect(v) }, { Text(stringResource(labels[i])) }) }
    }
}

@Composable
private fun Toggle(text: Int, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The whole row toggles, so the switch itself takes no clicks of its own.
    ListItem(
        headlineContent = { Text(stringResource(text)) },
        trailingContent = { Switch(checked, null) },
        modifier = Modifier.toggleable(checked, onValueChange = onChange),
    )
}
