package com.elvivex.android.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

internal object ComposableSingletonsHomeActionKt {
  /**
   * The description comes from resources, so it follows the current locale.
   */
  internal val homeIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Home, contentDescription =
        stringResource(R.string.home))
  }
}
