package com.elvivex.android.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LanguageActionKt` {
  /**
   * This uses a drawable painter rather than a vector from Icons. The description is read from
   * resources for accessibility services.
   */
  internal val `lambda$_1145741432`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1145741432, false, @Composable {
    Icon(painter = painterResource(R.drawable.ic_language), contentDescription =
        stringResource(R.string.language))
  }) as Function2<Composer, Int, Unit>
}
