package com.elvivex.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LoadKt` {
  /**
   * The skeleton fills the width of its slot. It captures nothing, so false leaves it untracked.
   */
  internal val `lambda$_1287766716`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1287766716, false, @Composable {
    SkeletonList(modifier = Modifier.fillMaxWidth())
  }) as Function2<Composer, Int, Unit>

  /**
   * The RowScope receiver matches slots typed RowScope.() -> Unit.
   */
  internal val `lambda$461546049`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.retry))
  }
}
