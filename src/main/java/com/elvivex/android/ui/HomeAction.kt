package com.elvivex.android.ui

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

/**
 * Shared home action icon button.
 *
 * @param onHome Click handler to navigate home.
 */
@Composable
fun HomeAction(
    onHome: () -> Unit
) {
    // The icon comes from a shared instance, so no content lambda is created here.
    IconButton(
        onClick = onHome,
        content = ComposableSingletonsHomeActionKt.homeIcon
    )
}
