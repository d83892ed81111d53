/*
 * Builds the assistant settings screen around the shared assistant object read from
 * LocalAssistant. Chip rows write mode and language straight into it through update, and their
 * selection is read back from it on each recomposition. In server mode, preset chips and three
 * text fields edit the endpoint, model and key, each change going both to a local field state and
 * to the assistant. The test button launches a coroutine that sends one translation request with
 * the current settings and shows either the start of the reply or the error message.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import com.elvivex.android.R
import com.elvivex.android.data.ASSISTANT_PRESETS
import com.elvivex.android.data.Assistant
import com.elvivex.android.data.AssistantLanguage
import com.elvivex.android.data.AssistantMode
import com.elvivex.android.data.LocalAssistant
import com.elvivex.android.data.Prompts

import kotlinx.coroutines.launch

/**
 * Assistant settings: mode, reply language and, in server mode, the
 * endpoint, model and API key, with a connection test.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalLayoutApi::class)
@Composable
fun AssistantScreen(onUp: () -> Unit, onHome: () -> Unit) {
    // Mode and language selection are read from this object directly rather than copied into local
    // state, so the chips always reflect what update stored.
    val a = LocalAssistant.current
    val scope = rememberCoroutineScope()
    // These field copies are seeded from the assistant only on first composition, because remember
    // has no keys. A change made to the assistant elsewhere would not reach the fields, which is
    // why the preset chips also write them. Being declared outside the server-only block, they
    // keep their text while the mode is switched away and back.
    var baseUrl by remember { mutableStateOf(a.baseUrl) }
    var model by remember { mutableStateOf(a.model) }
    var apiKey by remember { mutableStateOf(a.apiKey) }
    // testing disables the button and swaps its label while a request runs, and result holds the
    // last outcome text, with null showing nothing.
    var testing by remember { mutableStateOf(false) }
    var result by remember { mutableStateOf<String?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.assistant_title)) },
                navigationIcon = { IconButton(onClick = onUp) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
                } },
                actions = { HomeAction(onHome) },
            )
        },
    ) { pad ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(pad)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                stringResource(R.string.assistant_intro),
                modifier = Modifier.padding(top = 12.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium)

            SectionLabel(R.string.assistant_mode)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per enum entry in declaration order. Clicking stores the mode, and the
                // chip whose mode equals a.mode is shown selected.
                AssistantMode.entries.forEach { mode ->
                    FilterChip(
                        selected = a.mode == mode,
                        onClick = { a.update(mode = mode) },
                        label = { Text(stringResource(modeLabel(mode))) },
                    )
                }
            }
            // The note under the chips follows the current mode through modeNote.
            Text(stringResource(modeNote(a.mode)),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)

            SectionLabel(R.string.assistant_language)
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Languages are labelled by englishName, so this row is not localized through
                // string resources.
                AssistantLanguage.entries.forEach { lang ->
                    FilterChip(
                        selected = a.language == lang,
                        onClick = { a.update(language = lang) },
                        label = { Text(lang.englishName) },
                    )
                }
            }

            // Everything in this block is built only in server mode. Leaving that mode removes it
            // but leaves the stored assistant values unchanged.
            if (a.mode == AssistantMode.Server) {
                HorizontalDivider(Modifier.padding(vertical = 8.dp))
                SectionLabel(R.string.assistant_presets)
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // A preset sets base URL and model in both places at once. The API key is left
                    // as it was.
                    ASSISTANT_PRESETS.forEach { p ->
                        SuggestionChip(
                            onClick = {
                                baseUrl = p.baseUrl
                                model = p.model
                                a.update(
                                    baseUrl = p.baseUrl,
                                    model = p.model)
                            },
                            label = { Text(p.name) },
                        )
                    }
                }

                // Writing only to the assistant would leave the field showing the old text, since
                // the field displays the local state.
                OutlinedTextField(baseUrl, onValueChange = {
                    baseUrl = it
                    a.update(baseUrl = it)
                }, Modifier.fillMaxWidth(), label = { Text("Base URL") },
                    supportingText = { Text(stringResource(R.string.assistant_base_hint)) },
                    singleLine = true)
                OutlinedTextField(model, onValueChange = {
                    model = it
                    a.update(model = it)
                }, Modifier.fillMaxWidth(), label = { Text("Model") },
                    singleLine = true)
                // The masking changes only what is drawn. The key is stored exactly as typed.
                OutlinedTextField(apiKey, onValueChange = {
                    apiKey = it
                    a.update(apiKey = it)
                }, Modifier.fillMaxWidth(), label = { Text("API key (optional)") },
                    supportingText = { Text(stringResource(R.string.assistant_key_hint)) },
                    singleLine = true, visualTransformation = PasswordVisualTransformation())

                // Clearing result first keeps a previous outcome from being shown while the new
                // request is pending.
                Button(onClick = {
                    testing = true; result = null
                    scope.launch {
                        // The request uses the system prompt for the selected language and a
                        // translate prompt over a fixed sample text, so it exercises the same
                        // settings a real request would. Since the coroutine runs in the
                        // composition's scope, it is cancelled if the screen leaves composition.
                        val out = Assistant.ask(a, Prompts.system(a.language),
                            Prompts.translate("سلام"))
                        testing = false
                        // For example, a 500-character reply is cut to its first 160 characters,
                        // and a failure whose exception has no message shows "failed".
                        result = out.fold(onSuccess = { it.take(160) },
                            onFailure = { it.message ?: "failed" })
                    }
                }, Modifier.fillMaxWidth(), enabled = !testing && a.serverReady) {
                    Text(if (testing) stringResource(R.string.assistant_testing)
                        else stringResource(R.string.assistant_test))
                }
                result?.let {
                    Text(it, style = MaterialTheme.typography.bodySmall)
                }
            }

            HorizontalDivider(Modifier.padding(vertical = 8.dp))
            Text(stringResource(R.string.assistant_privacy),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Because this when is used as an expression over the enum, it must cover every mode, so adding a
 * mode will not compile until it gets a label here.
 */
private fun modeLabel(m: AssistantMode) = when (m) {
    AssistantMode.Off -> R.string.assistant_off
    AssistantMode.Server -> R.string.assistant_server
    AssistantMode.ShareToApp -> R.string.assistant_share
}

/**
 * This follows the same exhaustive mapping as modeLabel, giving the explanatory note shown under
 * the mode chips.
 */
private fun modeNote(m: AssistantMode) = when (m) {
    AssistantMode.Off -> R.string.assistant_off_note
    AssistantMode.Server -> R.string.assistant_server_note
    AssistantMode.ShareToApp -> R.string.assistant_share_note
}

/**
 * This is the shared heading style for each section, with top padding that adds to the column's 10
 * dp spacing.
 */
@Composable
private fun SectionLabel(resId: Int) = Text(
    stringResource(resId),
    modifier = Modifier.padding(top = 10.dp),
    color = MaterialTheme.colorScheme.onSurface,
    style = MaterialTheme.typography.titleSmall)
