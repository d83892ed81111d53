/*
 * Holds the language icon as one reusable composable lambda, drawn from an app drawable with a
 * localized description.
 */
package com.elvivex.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

internal object ComposableSingletonsLanguageActionKt {
  /**
   * It uses painterResource because the icon is an app drawable, not a Material ImageVector.
   */
  internal val languageIcon: @Composable () -> Unit = {
    Icon(painter = painterResource(R.drawable.ic_language), contentDescription =
        stringResource(R.string.language))
  }
}
