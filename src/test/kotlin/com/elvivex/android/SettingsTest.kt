package com.elvivex.android

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elvivex.android.ui.Language
import com.elvivex.android.ui.Settings
import com.elvivex.android.ui.ThemeMode
import com.elvivex.android.ui.theme.windowBackground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsTest : UiTest() {
    /**
     * An open menu's popup polls its place on screen every frame, so the main looper never idles
     * while it shows (click() idles): run it a task at a time until the menu shows, then pick.
     */
    private fun chooseLanguage(a: Activity, label: String) {
        press(node(a, a.getString(R.string.language))!!)
        val looper = shadowOf(Looper.getMainLooper())
        repeat(500) { if (!has(a, label)) looper.runOneTask() }
        press(node(a, label)!!)
    }

    @Test
    fun phoneSheetSwitchesThemeAndLanguage() {
        ActivityScenario.launch(MainActivity::class.java).use { s ->
            s.onActivity { a ->
                waitForText(a, "حافظ")
                chooseLanguage(a, "English") // LanguageAction saves it and recreates the activity
            }
            // The recreated activity, in English; the theme's window background shows after a restart.
            s.onActivity { a ->
                waitForText(a, "Bookmarks")
                click(a, "Reading settings")
                waitForText(a, "Dark")
                click(a, "Dark")
            }
            s.recreate()
            s.onActivity { a ->
                assertEquals(windowBackground(ThemeMode.Dark, false, false), (a.window.decorView.background as ColorDrawable).color)
            }
        }
    }

    @Test
    @Config(qualifiers = "w900dp-h1280dp-mdpi")
    fun tabletPanelOpensAbout() = launchMain { a ->
        waitForText(a, "حافظ")
        click(a, a.getString(R.string.reading_settings))
        waitForText(a, a.getString(R.string.close))
        click(a, a.getString(R.string.about))
        waitForText(a, a.getString(R.string.about_unofficial))
        assertFalse(has(a, a.getString(R.string.close)))
    }

    @Test
    fun windowBackgroundAndSavedLanguage() {
        val light = windowBackground(ThemeMode.Light, true, true)
        val dark = windowBackground(ThemeMode.Dark, false, false)
        assertNotEquals(light, dark)
        assertEquals(light, windowBackground(ThemeMode.System, false, true))
        assertEquals(dark, windowBackground(ThemeMode.System, true, false))
        assertEquals(Color.BLACK, windowBackground(ThemeMode.Dark, false, true))
        assertEquals(Color.BLACK, windowBackground(ThemeMode.System, true, true))

        val ctx = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(Language.Persian, Settings.language(ctx))
        Settings(ctx).update { it.copy(language = Language.English) }
        assertEquals(Language.English, Settings.language(ctx))
        // Compose posts a notice of that state write to the main looper; left unrun, it would be
        // dropped at the test's end and later tests' screens would stop recomposing.
        idle(16)
    }
}
