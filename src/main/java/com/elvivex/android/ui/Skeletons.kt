/*
 * Placeholder composables shown while content loads: rounded bars, circles or cards filled with
 * the theme's surfaceVariant colour, or a spinner centred in all the space it is given. Each one
 * is stateless, and the caller's modifier wraps the outer layout, so callers decide where it sits
 * and how much room it takes.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Grey bars standing for rows while they load; [arabic] bars are right-aligned and shorter. */
@Composable
fun SkeletonList(modifier: Modifier = Modifier, count: Int = 8, arabic: Boolean = true) {
    Column(modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Bar widths cycle with i % 3 when arabic is true: i = 0 gives 0.6, i = 4 gives 0.7 and i
        // = 5 gives 0.8 of the width. Otherwise every bar is 0.9. A count of 0 leaves only the
        // padded, empty column.
        repeat(count) { i ->
            Box(
                Modifier.fillMaxWidth(if (arabic) 0.6f + (i % 3) * 0.1f else 0.9f).height(18.dp)
                    .clip(RoundedCornerShape(6.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
            )
        }
    }
}

@Composable
fun SkeletonRail(modifier: Modifier = Modifier, size: Dp = 56.dp) {
    Column(modifier.fillMaxWidth().padding(8.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // The count is fixed at eight circles, unlike SkeletonList; only the diameter can change.
        repeat(8) { Box(Modifier.size(size).clip(CircleShape).background(MaterialTheme.colorScheme.surfaceVariant)) }
    }
}

@Composable
fun SkeletonCards(modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // Six 64 dp cards with no padding of their own, so any inset must come through the
        // modifier.
        repeat(6) { Box(Modifier.fillMaxWidth().height(64.dp).clip(RoundedCornerShape(12.dp)).background(MaterialTheme.colorScheme.surfaceVariant)) }
    }
}

@Composable
fun LoadingBox(modifier: Modifier = Modifier) {
    // fillMaxSize makes the spinner centre within whatever bounds the parent allows.
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
}
