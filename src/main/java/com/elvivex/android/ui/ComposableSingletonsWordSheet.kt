/*
 * Keeps the word sheet's empty body, no-definition message and close icon as single reusable
 * composable lambdas in an object, so callers pass the same instances into slot parameters.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.elvivex.android.R

object ComposableSingletonsWordSheetKt {

    /**
     * Takes a ColumnScope receiver so it fits column-shaped content slots, and draws nothing.
     */
    internal val emptyContent: @Composable ColumnScope.() -> Unit = {
    }

    /**
     * Uses the muted onSurfaceVariant colour and spans the full available width.
     */
    internal val noDefinition: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.no_definition),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.fillMaxWidth()
        )
    }

    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Close,
            stringResource(R.string.close)
        )
    }
}
