/*
 * Stores the bookmarks screen's back icon, title and remove icon as composable lambdas, each built
 * once in an object and reused across recompositions.
 */
package com.elvivex.android.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.BookmarkRemove
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

internal object ComposableSingletonsBookmarksScreen {
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    }

    @JvmField
    val title: @Composable () -> Unit = {
        Text(stringResource(R.string.bookmarks))
    }

    /**
     * Unlike the back icon, this icon sets its tint to onSurface from the current theme. Its
     * description comes from R.string.bookmark_remove, so the icon is announced on its own.
     */
    @JvmField
    val removeIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.BookmarkRemove, stringResource(R.string.bookmark_remove), tint = MaterialTheme.colorScheme.onSurface)
    }
}
