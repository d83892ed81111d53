/*
 * Holds the loading skeleton and the retry label as reusable composable lambdas that take no
 * parameters.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

internal object ComposableSingletonsLoadKt {
  /**
   * The skeleton fills the width of its slot.
   */
  internal val skeleton: @Composable () -> Unit = {
    SkeletonList(modifier = Modifier.fillMaxWidth())
  }

  /**
   * The text is read while it composes, so it follows locale changes. The receiver fits row-typed
   * slots.
   */
  internal val retryLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.retry))
  }
}
