/*
 * Shows an icon button that opens a dropdown of every Language entry, coloring the one matching
 * the shared settings' current language with the primary color. Choosing a different entry copies
 * it into the settings and then recreates the hosting Activity; choosing the current one only
 * closes the menu.
 */
package com.elvivex.android.ui

import android.app.Activity
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext

@Composable
fun LanguageAction() {
    val settings = LocalSettings.current
    // The safe cast yields null when the context is not an Activity, and then the settings still
    // change but no recreation happens.
    val activity = LocalContext.current as? Activity
    var expanded by remember { mutableStateOf(false) }
    IconButton(onClick = { expanded = true }, content = ComposableSingletonsLanguageActionKt.languageIcon)
    DropdownMenu(expanded, onDismissRequest = { expanded = false }) {
        Language.entries.forEach { lang ->
            val selected = settings.value.language == lang
            DropdownMenuItem(
                text = {
                    Text(
                        lang.label,
                        color = if (selected)
                            MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurface,
                    )
                },
                onClick = {
                    expanded = false
                    if (!selected) {
                        settings.update { it.copy(language = lang) }
                        activity?.recreate()
                    }
                },
            )
        }
    }
}
