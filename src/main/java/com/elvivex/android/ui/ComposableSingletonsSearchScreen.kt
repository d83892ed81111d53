/*
 * Keeps the search screen's fixed icons and labels as composable lambdas that are created once in
 * a singleton object. Screens can then pass the same instance into slot parameters instead of
 * building a new lambda on every recomposition. Each text is read with stringResource when it is
 * composed, so it follows the current locale.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elvivex.android.R

object ComposableSingletonsSearchScreenKt {

    /**
     * The auto-mirrored arrow flips horizontally in right-to-left layouts, and the back string
     * also serves as its accessibility description.
     */
    internal val backIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(R.string.back)
            )
        }

    internal val choosePoetsLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.choose_poets)
            )
        }

    /**
     * Same text as choosePoetsLabel, but a separate instance.
     */
    internal val choosePoetsTitle: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.choose_poets)
            )
        }

    internal val searchPoems: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.search_poems)
            )
        }

    internal val searchPoetsLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.search_poets)
            )
        }

    internal val allPoetsLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.all_poets)
            )
        }

    /**
     * The RowScope receiver matches content slots that lay their children out in a row, such as a
     * button's content parameter.
     */
    internal val doneLabel: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.done)
            )
        }

    /**
     * Passing null as the content description marks the icon as decorative, so accessibility
     * services skip it.
     */
    internal val searchIcon: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.Search,
                null
            )
        }

    internal val searchLabel: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.search)
            )
        }
}
