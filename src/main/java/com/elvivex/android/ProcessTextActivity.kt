package com.elvivex.android

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.elvivex.android.data.Assistant
import com.elvivex.android.data.AssistantMode
import com.elvivex.android.data.AssistantSettings
import com.elvivex.android.data.Prompts
import com.elvivex.android.ui.Settings
import com.elvivex.android.ui.shareChooser
import com.elvivex.android.ui.theme.ElvivexTheme
import java.util.Locale
import kotlinx.coroutines.launch

/** Shows text selected in another app, with back, ask the assistant and share. */
class ProcessTextActivity : ComponentActivity() {

    /** The same locale handling as MainActivity, so this screen speaks the app's language. */
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration(newBase.resources.configuration)
        config.setLocale(Locale.forLanguageTag(Settings.language(newBase).tag))
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)?.toString().orEmpty()
        val prefs = Settings(applicationContext).value
        val assistant = AssistantSettings(applicationContext)
        val icons = ComposableSingletons.ProcessTextActivityKt
        // Every composable lambda here captures something: this file's compiler-made singletons
        // class would share its name with ComposableSingletons.ProcessTextActivityKt.
        setContent {
            val scope = rememberCoroutineScope()
            var asking by remember { mutableStateOf(false) }
            var answer by remember { mutableStateOf<String?>(null) }
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Rtl) {
                ElvivexTheme(prefs.theme, prefs.language, prefs.oled) {
                    Scaffold(topBar = {
                        TopAppBar(
                            title = { Text(title.toString()) },
                            navigationIcon = { IconButton(onClick = { finish() }, content = icons.backIcon) },
                            actions = {
                                // Off offers no ask; ShareToApp hands the prompt to another app.
                                if (assistant.mode != AssistantMode.Off) IconButton(onClick = {
                                    if (assistant.mode == AssistantMode.ShareToApp) share(Prompts.translate(text))
                                    else if (!asking) {
                                        asking = true; answer = null
                                        scope.launch {
                                            answer = Assistant.ask(assistant, Prompts.system(assistant.language), Prompts.translate(text))
                                                .fold({ it }, { it.message ?: it.toString() })
                                            asking = false
                                        }
                                    }
                                }, content = icons.askIcon)
                                IconButton(onClick = { share(text) }, content = icons.shareIcon)
                            },
                        )
                    }) { pad ->
                        Column(
                            Modifier.fillMaxSize().padding(pad).verticalScroll(rememberScrollState()).padding(16.dp),
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            SelectionContainer { Text(text, style = MaterialTheme.typography.bodyLarge) }
                            if (asking) CircularProgressIndicator()
                            answer?.let { SelectionContainer { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant) } }
                        }
                    }
                }
            }
        }
    }

    private fun share(s: String) = shareChooser(this, s, getString(R.string.share))
}
