package com.elvivex.android.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$HomeActionKt` {
  /**
   * The key must stay unique within this object. The description comes from resources, so it
   * follows the current locale.
   */
  internal val `lambda$_1755798954`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1755798954, false, @Composable {
    Icon(imageVector = Icons.Filled.Home, contentDescription =
        stringResource(R.string.home))
  }) as Function2<Composer, Int, Unit>
}
