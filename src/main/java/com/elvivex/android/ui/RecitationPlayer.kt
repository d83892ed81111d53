/*
 * Shows a compact audio player for a poem's recitations. It loads the list once per poem, keeps
 * one MediaPlayer for as long as the composable is shown, and prepares audio only on the first
 * play tap. toggle() and the MediaPlayer listeners write Compose state, which drives the
 * play/pause icon, the artist picker and, once a duration is known, a clock-and-slider timeline.
 * Selecting a different recitation resets the player and all playback state, so the next tap
 * prepares the new URL. While playing, a polling loop copies the player's position into state
 * every 250 ms.
 */
package com.elvivex.android.ui

import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.elvivex.android.R
import com.elvivex.android.data.Elvivex
import com.elvivex.android.data.Recitation
import kotlinx.coroutines.delay

/**
 * Formats milliseconds as minutes and two-digit seconds, dropping partial seconds and clamping
 * negatives to zero: 125400 ms gives "2:05" and -500 gives "0:00". Minutes never roll into hours,
 * so 3700000 ms gives "61:40".
 */
private fun clock(ms: Int): String {
    val s = maxOf(ms / 1000, 0)
    return String.format("%d:%02d", s / 60, s % 60)
}

/** Plays a recitation of the poem. Shows nothing when the poem has no recitations. */
@Composable
fun RecitationPlayer(poemId: Int, modifier: Modifier = Modifier) {
    // Starts as an empty list and reloads whenever poemId changes; until the load returns, the
    // early return below hides the player.
    val recitations by produceState(listOf<Recitation>(), poemId) {
        value = Elvivex.recitations(poemId)
    }

    // Nothing is drawn while the list is empty, whether it is still loading or the poem has no
    // recitations.
    if (recitations.isEmpty()) return

    // These states are keyed on poemId, so switching poems starts again at the first recitation,
    // stopped, at zero. menuOpen is not keyed and carries over.
    var selected by remember(poemId) { mutableIntStateOf(0) }
    var isPlaying by remember(poemId) { mutableStateOf(false) }
    var loading by remember(poemId) { mutableStateOf(false) }
    var menuOpen by remember { mutableStateOf(false) }
    var duration by remember(poemId) { mutableIntStateOf(0) }
    var position by remember(poemId) { mutableIntStateOf(0) }
    // Holds the slider value in ms while the user drags, and null otherwise. It overrides position
    // in the clock and the slider so that polling does not move the thumb during a drag.
    var dragging by remember(poemId) { mutableStateOf<Float?>(null) }

    // The player is not keyed on poemId; poem and track changes reuse it through reset().
    val player = remember {
        MediaPlayer().apply {
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }
    }

    // Release the native player when the composable leaves the composition.
    DisposableEffect(player) { onDispose { runCatching { player.release() } } }

    // Stops rendering if selected is outside the list.
    val recitation = recitations.getOrNull(selected) ?: return

    // Reset the player and playback state whenever the selected recitation changes.
    DisposableEffect(recitation.mp3Url) {
        // Runs on first composition and on each URL change. Clearing duration to 0 makes the next
        // toggle prepare the new source instead of resuming.
        runCatching { player.reset() }
        isPlaying = false
        loading = false
        position = 0
        duration = 0
        onDispose { }
    }

    // Track playback position while playing, for the clock + slider.
    LaunchedEffect(isPlaying) {
        // The effect restarts each time isPlaying flips, and the loop re-reads it on each pass, so
        // polling ends within 250 ms of a pause or completion.
        while (isPlaying) {
            runCatching { position = player.currentPosition }
            delay(250)
        }
    }

    // Handles three cases: pause if playing, resume if already prepared (duration > 0), otherwise
    // prepare the selected URL asynchronously.
    fun toggle() {
        if (isPlaying) {
            runCatching { player.pause() }
            isPlaying = false
        } else if (duration > 0) {
            // Resume an already prepared recitation.
            runCatching { player.start() }.onSuccess { isPlaying = true }
        } else {
            // The spinner stays up until the prepared or error listener clears loading. The
            // prepared listener records duration, which reveals the timeline, and starts playback.
            loading = true
            runCatching {
                player.reset()
                player.setDataSource(recitation.mp3Url)
                player.setOnPreparedListener { mp ->
                    duration = mp.duration
                    mp.start()
                    isPlaying = true
                    loading = false
                }
                // On completion, position is set to duration so the slider shows full. duration
                // stays set, so the next tap takes the resume branch and calls start() again.
                player.setOnCompletionListener { isPlaying = false; position = duration }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                player.setOnErrorListener { _, _, _ -> isPlaying = false; loading = false; true }
                // If any setup call throws, onFailure clears the spinner; duration stays 0, so the
                // next tap tries to prepare again.
                player.prepareAsync()
            }.onFailure { loading = false }
        }
    }

    Column(modifier = modifier.fillMaxWidth().padding(bottom = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The spinner takes priority over the pause and play icons.
            IconButton(onClick = ::toggle) {
                when {
                    loading -> CircularProgressIndicator(Modifier.size(20.dp), strokeWidth = 2.dp)
                    isPlaying -> Icon(painterResource(R.drawable.ic_pause), stringResource(R.string.pause))
                    else -> Icon(Icons.Filled.PlayArrow, stringResource(R.string.play_recitation))
                }
            }

            // The label opens the picker only when there is more than one recitation. A blank
            // artist name falls back to the play label.
            TextButton(
                onClick = { if (recitations.size > 1) menuOpen = true },
                modifier = Modifier.weight(1f, fill = false),
            ) {
                Text(
                    recitation.audioArtist.ifBlank { stringResource(R.string.play_recitation) },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            if (recitations.size > 1) {
                Text(
                    "${selected + 1}/${recitations.size}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // Choosing an item changes selected, which changes recitation.mp3Url and triggers the
            // reset effect above.
            DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
                recitations.forEachIndexed { i, r ->
                    DropdownMenuItem(
                        text = { Text(r.audioArtist.ifBlank { r.audioTitle }) },
                        onClick = { selected = i; menuOpen = false },
                    )
                }
            }
        }

        // The timeline appears only after a successful prepare, because duration stays 0 until
        // then.
        if (duration > 0) {
            // Keep the timeline left-to-right even in right-to-left layouts.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        clock(dragging?.toInt() ?: position),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    // The polled position is clamped into 0..duration to match valueRange. On
                    // release, the code seeks to the dragged value and writes it into position at
                    // once, so the clock does not jump back before the next poll.
                    Slider(
                        value = dragging ?: position.toFloat().coerceIn(0f, duration.toFloat()),
                        onValueChange = { dragging = it },
                        onValueChangeFinished = {
                            dragging?.let { runCatching { player.seekTo(it.toInt()) }; position = it.toInt() }
                            dragging = null
                        },
                        valueRange = 0f..duration.toFloat(),
                        modifier = Modifier.weight(1f).semantics { contentDescription = "seek" },
                    )
                    // Shows the total length, which stays fixed after prepare.
                    Text(
                        clock(duration),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
    }
}
