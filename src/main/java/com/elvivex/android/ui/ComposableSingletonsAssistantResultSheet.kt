/*
 * Supplies the share label as one composable lambda, kept in an object so the same instance is
 * reused across recompositions. It draws a share icon and then the share text inside the caller's
 * row.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R

internal object ComposableSingletonsAssistantResultSheet {
    /**
     * Padding is applied after size, so the 4dp end gap falls inside the 18dp box and narrows the
     * icon. The null description leaves only the text to be announced.
     */
    @JvmField
    val shareLabel: @Composable RowScope.() -> Unit = {
        Icon(Icons.Filled.Share, null, modifier = Modifier.size(18.dp).padding(end = 4.dp))
        Text(stringResource(R.string.share))
    }
}
