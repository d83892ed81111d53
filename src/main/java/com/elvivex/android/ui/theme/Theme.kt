/*
 * Chooses the Material colour scheme from the theme mode, the system's dark setting and an OLED
 * flag. It also gives the same choice as an ARGB int for the window background before Compose
 * draws. The OLED flag has an effect only when the result is dark; light mode ignores it.
 */
package com.elvivex.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import com.elvivex.android.ui.Language
import com.elvivex.android.ui.ThemeMode

private val Light = lightColorScheme(primary = Color(0xFF6B4E16), primaryContainer = Color(0xFFF6DFB0), background = Color(0xFFFFF8F0), surface = Color(0xFFFFF8F0))
private val Dark = darkColorScheme(primary = Color(0xFFE9C27A), primaryContainer = Color(0xFF523A05), background = Color(0xFF17130D), surface = Color(0xFF17130D))
/**
 * Oled copies Dark and replaces only the background and surface colours, so primary and container
 * colours match Dark.
 */
private val Oled = Dark.copy(background = Color.Black, surface = Color.Black, surfaceContainer = Color(0xFF0C0C0C), surfaceContainerLow = Color.Black)

/**
 * Light mode is never dark; System follows systemIsDark. For example, System with systemIsDark
 * true gives true, and Light with systemIsDark true gives false.
 */
private fun dark(theme: ThemeMode, systemIsDark: Boolean) = theme == ThemeMode.Dark || (theme == ThemeMode.System && systemIsDark)

/** The window colour behind the first frame: the theme's background, black for OLED when dark. */
fun windowBackground(theme: ThemeMode, systemIsDark: Boolean, oled: Boolean): Int = when {
    // The light check comes first, so Light with oled true still returns the light background.
    !dark(theme, systemIsDark) -> Light.background
    oled -> Oled.background
    else -> Dark.background
}.toArgb()

@Composable
fun ElvivexTheme(theme: ThemeMode, language: Language, oled: Boolean, content: @Composable () -> Unit) {
    // isSystemInDarkTheme is read during composition, so a change to the system setting recomposes
    // with the new scheme when the mode is System.
    val isDark = dark(theme, isSystemInDarkTheme())
    MaterialTheme(colorScheme = if (!isDark) Light else if (oled) Oled else Dark, content = content)
}
