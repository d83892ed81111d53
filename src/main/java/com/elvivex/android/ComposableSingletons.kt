/*
 * Keeps composable lambdas as fixed values in nested objects, so each use shares one instance
 * instead of building a new lambda. MainActivity passes app to ElvivexTheme as its content.
 */
package com.elvivex.android

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elvivex.android.ui.ElvivexApp

/** Shared composable content used by the activities. */
object ComposableSingletons {

    object MainActivityKt {
        internal val app: @Composable () -> Unit = { ElvivexApp() }
    }

    /**
     * Icon slots for back, ask and share actions. Each content description is read through
     * stringResource when the icon is composed.
     */
    object ProcessTextActivityKt {
        internal val backIcon: @Composable () -> Unit = {
            Icon(
                Icons.Filled.ArrowBack,
                stringResource(R.string.back)
            )
        }
        /**
         * Unlike the other two icons, this one is drawn from a drawable resource through
         * painterResource.
         */
        internal val askIcon: @Composable () -> Unit = {
            Icon(
                painterResource(R.drawable.ic_ask),
                stringResource(R.string.assistant_ask)
            )
        }
        internal val shareIcon: @Composable () -> Unit = {
            Icon(
                Icons.Filled.Share,
                stringResource(R.string.share)
            )
        }
    }
}
