/*
 * Shows a bottom sheet for a tapped word with its dictionary meaning, or a no-definition message
 * when the lookup returns null. When the assistant is not Off, a button either switches to an
 * answer sheet (Server mode) or passes the explain prompt to a share chooser (any other mode). One
 * prompt string, built from the tapped couplet and its location, feeds both paths. The answer
 * sheet requests once per prompt through produceState and shows a spinner until the Result
 * arrives.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R
import com.elvivex.android.data.Assistant
import com.elvivex.android.data.AssistantMode
import com.elvivex.android.data.Dictionary
import com.elvivex.android.data.LocalAssistant
import com.elvivex.android.data.Prompts

/**
 * The tapped word and its meaning, with asking the assistant about its couplet unless the
 * assistant is off. A Server answer replaces this sheet; ShareToApp hands the prompt to another app.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WordSheet(tap: WordTap, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val assistant = LocalAssistant.current
    // The prompt is rebuilt on every recomposition. The server request and the shared text both
    // use this one value, so they always carry the same wording.
    val prompt = Prompts.explain(tap.couplet, tap.where)
    // Keying remember on the tap resets the flag to false for a new tap. Without it, a new word
    // would open straight into the previous word's answer.
    var asking by remember(tap) { mutableStateOf(false) }
    // Returning AnswerSheet replaces the word sheet instead of stacking on it. It receives the
    // same onDismiss, so closing the answer closes the whole flow. For this tap there is no path
    // back to the meaning except dismissing.
    if (asking) return AnswerSheet(prompt, onDismiss)
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(tap.word, Modifier.weight(1f), style = MaterialTheme.typography.headlineSmall)
                IconButton(onClick = onDismiss, content = ComposableSingletonsWordSheetKt.closeIcon)
            }
            // The lookup is cached per word, and a different tapped word recomputes it. A null
            // result selects the no-definition branch below.
            val meaning = remember(tap.word) { Dictionary.lookup(tap.word) }
            if (meaning != null) Text(meaning, Modifier.fillMaxWidth(), style = MaterialTheme.typography.bodyLarge)
            else ComposableSingletonsWordSheetKt.noDefinition()
            // In Off mode there is no ask button at all, which PoemTest checks.
            if (assistant.mode != AssistantMode.Off) {
                // The string is resolved here because stringResource is composable and cannot run
                // inside onClick. The same text is also the button label and the chooser title.
                val title = stringResource(R.string.assistant_ask)
                TextButton(onClick = {
                    if (assistant.mode == AssistantMode.Server) asking = true else shareChooser(context, prompt, title)
                }, Modifier.padding(top = 8.dp)) {
                    Icon(painterResource(R.drawable.ic_ask), null, Modifier.size(18.dp).padding(end = 4.dp))
                    Text(title)
                }
            }
        }
    }
}

/** The assistant's answer to [prompt] once it arrives, with Share; a failure shows load_failed. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AnswerSheet(prompt: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val assistant = LocalAssistant.current
    // The state starts as null and relaunches only when prompt changes, so recompositions don't
    // resend the request. Leaving the composition cancels a request still in flight.
    val answer by produceState<Result<String>?>(null, prompt) {
        value = Assistant.ask(assistant, Prompts.system(assistant.language), prompt)
    }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().padding(start = 24.dp, end = 24.dp, bottom = 24.dp)) {
            val r = answer
            // A null value means no Result has arrived yet.
            if (r == null) CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            else {
                // On failure the error itself is not shown; the load_failed string is shown
                // instead. getOrElse is inline, which lets a composable call run in its lambda.
                val text = r.getOrElse { stringResource(R.string.load_failed) }
                Text(text, style = MaterialTheme.typography.bodyLarge)
                val title = stringResource(R.string.share)
                // Share appears only on success, so the failure message can never be shared.
                if (r.isSuccess) TextButton(
                    onClick = { shareChooser(context, text, title) },
                    content = ComposableSingletonsAssistantResultSheet.shareLabel,
                )
            }
        }
    }
}
