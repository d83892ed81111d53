/*
 * Starts the app's Compose UI. It applies the saved language before resources are used and
 * initialises shared data objects. It then paints the window background to match the theme and
 * provides settings, bookmarks, assistant settings and pinned poets to the content through
 * composition locals, in a right-to-left layout.
 */
package com.elvivex.android

import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.elvivex.android.data.AssistantSettings
import com.elvivex.android.data.Bookmarks
import com.elvivex.android.data.Dictionary
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.PinnedPoets
import com.elvivex.android.data.LocalAssistant
import com.elvivex.android.data.LocalBookmarks
import com.elvivex.android.data.LocalPinnedPoets
import com.elvivex.android.ui.Settings
import com.elvivex.android.ui.LocalSettings
import com.elvivex.android.ui.theme.ElvivexTheme
import com.elvivex.android.ui.theme.windowBackground
import java.util.Locale

class MainActivity : ComponentActivity() {

    /**
     * Runs before onCreate, so every resource lookup in this activity uses the chosen locale.
     * Configuration is copied, so newBase's own configuration stays unchanged.
     */
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        // The language is read from newBase because the activity's own context is not attached
        // yet.
        config.setLocale(Locale.forLanguageTag(Settings.language(newBase).tag))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both init calls come before setContent, so they finish before the first composition.
        Elvivex.init(applicationContext)
        Dictionary.init(applicationContext)
        val settings = Settings(applicationContext)
        // The mask keeps only the night bits of uiMode. It is true only for UI_MODE_NIGHT_YES;
        // NIGHT_NO or UNDEFINED give false.
        val systemIsDark =
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES
        val bg = windowBackground(settings.value.theme, systemIsDark, settings.value.oled)
        // Set before content draws, so the area behind Compose already has the theme's colour.
        window.setBackgroundDrawable(ColorDrawable(bg))
        enableEdgeToEdge()
        setContent {
            // remember keeps one instance of each object across recompositions instead of
            // rebuilding it.
            val s = remember { settings }
            val bookmarks = remember { Bookmarks(applicationContext) }
            val assistant = remember { AssistantSettings(applicationContext) }
            val pinnedPoets = remember { PinnedPoets(applicationContext) }
            // Runs again on each recomposition of this content, passing the current offline flag.
            Elvivex.setOffline(s.value.offline)
            CompositionLocalProvider(
                LocalSettings provides s,
                LocalBookmarks provides bookmarks,
                LocalAssistant provides assistant,
                LocalPinnedPoets provides pinnedPoets,
                // The app is laid out right-to-left.
                LocalLayoutDirection provides LayoutDirection.Rtl,
            ) {
                ElvivexTheme(
                    s.value.theme,
                    s.value.language,
                    s.value.oled,
                    ComposableSingletons.MainActivityKt.app
                )
            }
        }
    }
}
