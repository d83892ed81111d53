package com.elvivex.android.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R

/**
 * Composable lambdas shared by the downloads screen.
 */
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$DownloadsScreenKt` {
  /**
   * Each key identifies its lambda's group and must stay unique within this object. The false flag
   * leaves it untracked, since nothing captured here changes between compositions.
   */
  internal val `lambda$655489975`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(655489975, false, @Composable {
    Text(text = stringResource(R.string.downloads))
  }) as Function2<Composer, Int, Unit>

  /**
   * The cast picks the two-argument call shape that this slot is typed with.
   */
  internal val `lambda$_1275941097`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-1275941097, false, @Composable {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
        stringResource(R.string.back))
  }) as Function2<Composer, Int, Unit>

  /**
   * The RowScope receiver fits slots typed RowScope.() -> Unit. The same label at 62 has no
   * receiver, so the two are kept apart.
   */
  internal val `lambda$85828457`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.download_all))
  }

  internal val `lambda$1550786497`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1550786497, false, @Composable {
    Text(text = stringResource(R.string.search_poets))
  }) as Function2<Composer, Int, Unit>

  internal val `lambda$375861955`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(375861955, false, @Composable {
    // A null description makes accessibility services skip this icon.
    Icon(imageVector = Icons.Filled.Search, contentDescription = null)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda$_36514416`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.download))
  }

  internal val `lambda$_38348782`: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }

  internal val `lambda$_384832809`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-384832809, false, @Composable {
    Text(text = stringResource(R.string.download_all))
  }) as Function2<Composer, Int, Unit>

  internal val `lambda$1761733656`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1761733656, false, @Composable {
    Text(text = stringResource(R.string.download_all_warning))
  }) as Function2<Composer, Int, Unit>

  /**
   * The size is set here instead of taking the indicator's default. The 2dp stroke is a tenth of
   * the 20dp diameter.
   */
  internal val `lambda$_427413469`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(-427413469, false, @Composable {
    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
  }) as Function2<Composer, Int, Unit>

  internal val `lambda$1483012250`: Function2<Composer, Int, Unit> =
      composableLambdaInstance(1483012250, false, @Composable {
    // This icon carries a description, so accessibility services announce it, unlike the search
    // icon.
    Icon(imageVector = Icons.Filled.Delete, contentDescription =
        stringResource(R.string.delete_download))
  }) as Function2<Composer, Int, Unit>
}
