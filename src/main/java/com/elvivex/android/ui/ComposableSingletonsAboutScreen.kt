/*
 * Holds the about screen's fixed composable lambdas, each built once in a singleton object, so
 * every recomposition reuses the same instance. When invoked, they read their text from string
 * resources and their colors and type styles from the current MaterialTheme, so they must run
 * inside a composition.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R

internal object ComposableSingletonsAboutScreen {
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    }

    @JvmField
    val title: @Composable () -> Unit = {
        Text(stringResource(R.string.about))
    }

    /**
     * As a LazyItemScope extension, this lambda can only be called as the content of a lazy list
     * item. It emits the heading, the body and the divider in that order, with no layout of its
     * own to wrap them. The heading has no bottom padding, so the gap above the body comes from
     * the body's 16dp top padding.
     */
    @JvmField
    val introItem: @Composable LazyItemScope.() -> Unit = {
        Text(stringResource(R.string.about_unofficial), modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(R.string.about_intro), modifier = Modifier.padding(16.dp), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        HorizontalDivider()
    }

    /**
     * The RowScope receiver means this label is meant for content that is laid out in a row.
     */
    @JvmField
    val doneLabel: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.done))
    }
}
