package com.elvivex.android.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elvivex.android.R
import com.elvivex.android.data.NotDownloaded
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loading scaffold: while the data is fetching a placeholder shows; once it arrives it fades
 * into the real content; and if loading fails it shows a message and offers a Retry.
 */
@Composable
fun <T> Load(
    key: Any?,
    block: suspend () -> T,
    placeholder: @Composable () -> Unit = ComposableSingletonsLoadKt.skeleton,
    content: @Composable (T) -> Unit,
) {
    // Retry count, reset to zero whenever key changes, so a new key always starts fresh.
    var attempt by remember(key) { mutableIntStateOf(0) }
    // Re-runs block when key or attempt changes. The state itself is not keyed, so on a retry or
    // new key the previous result stays shown until block finishes. Any thrown exception becomes a
    // failure rather than crashing, except a cancellation, which ends the superseded load quietly.
    val result by produceState<Result<T>?>(initialValue = null, key1 = key, key2 = attempt) {
        value = runCatching { block() }.onFailure { if (it is CancellationException) throw it }
    }
    // contentKey groups states into loading, failed and loaded, so the fade only runs when the
    // category changes. A new successful value recomposes in place without animating.
    AnimatedContent(
        targetState = result,
        transitionSpec = { fadeIn(tween(220)) togetherWith fadeOut(tween(120)) },
        label = "load",
        contentKey = { r -> when { r == null -> 0; r.isFailure -> 1; else -> 2 } },
    ) { r ->
        when {
            r == null -> Box(
                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center,
            ) { placeholder() }

            r.isFailure -> Column(
                modifier = Modifier.fillMaxSize()
                    .background(MaterialTheme.colorScheme.background)
                    .padding(24.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A NotDownloaded error gets the offline message; any other error gets the generic
                // one.
                val err = r.exceptionOrNull()
                Text(
                    stringResource(
                        if (err is NotDownloaded) R.string.load_failed_offline else R.string.load_failed,
                    ),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
                // Bumping attempt restarts produceState, which calls block again.
                Button(onClick = { attempt++ }, content = ComposableSingletonsLoadKt.retryLabel)
            }

            else -> content(r.getOrThrow())
        }
    }
}
