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

/**
 * Fixed composable content held as single instances, so each lambda exists once and stays stable
 * across recompositions.
 */
object ComposableSingletonsSearchScreenKt {

    /**
     * AutoMirrored flips the arrow in right-to-left layouts; the description is what screen
     * readers announce.
     */
    internal val `lambda$1041702448`: @Composable () -> Unit =
        {
            Icon(
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(R.string.back)
            )
        }

    internal val `lambda$571268270`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.choose_poets)
            )
        }

    /**
     * Same text as the previous lambda, but a separate instance.
     */
    internal val `lambda$776763750`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.choose_poets)
            )
        }

    internal val `lambda$167501200`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.search_poems)
            )
        }

    internal val `lambda$-1370569514`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.search_poets)
            )
        }

    internal val `lambda$-885439185`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.all_poets)
            )
        }

    /**
     * RowScope receiver means this fits only Row-scoped slots, such as button content.
     */
    internal val `lambda$-661028971`: @Composable RowScope.() -> Unit =
        {
            Text(
                text = stringResource(R.string.done)
            )
        }

    /**
     * Null description makes the icon decorative to accessibility services, so any spoken label
     * must come from nearby content.
     */
    internal val `lambda$-14746808`: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.Search,
                null
            )
        }

    internal val `lambda$955143690`: @Composable () -> Unit =
        {
            Text(
                text = stringResource(R.string.search)
            )
        }
}
