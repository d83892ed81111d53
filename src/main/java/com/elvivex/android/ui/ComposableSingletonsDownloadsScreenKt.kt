/*
 * Holds the fixed titles, labels, icons and spinner of the downloads screen as lambdas stored once
 * in an object, so every read returns the same instance. None takes parameters or holds state.
 * Each text is read through stringResource while it composes, so it follows the current resources
 * and locale.
 */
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elvivex.android.R

/**
 * Composable lambdas shared by the downloads screen.
 */
internal object ComposableSingletonsDownloadsScreenKt {
  internal val title: @Composable () -> Unit = {
    Text(text = stringResource(R.string.downloads))
  }

  /**
   * The AutoMirrored arrow flips in right-to-left layouts.
   */
  internal val backIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription =
        stringResource(R.string.back))
  }

  /**
   * The RowScope receiver fits slots typed RowScope.() -> Unit. The same label in
   * downloadAllTitle has no receiver, so the two are kept apart.
   */
  internal val downloadAllLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.download_all))
  }

  internal val searchPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(R.string.search_poets))
  }

  /**
   * A null contentDescription makes accessibility services skip this icon as decorative.
   */
  internal val searchIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Search, contentDescription = null)
  }

  /**
   * The RowScope receiver lets this label go straight into row-typed content slots.
   */
  internal val downloadLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.download))
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel))
  }

  internal val downloadAllTitle: @Composable () -> Unit = {
    Text(text = stringResource(R.string.download_all))
  }

  /**
   * Only the warning text, with no actions attached.
   */
  internal val downloadAllWarning: @Composable () -> Unit = {
    Text(text = stringResource(R.string.download_all_warning))
  }

  /**
   * With no progress value the spinner is indeterminate. The fixed 20.dp size and 2.dp stroke keep
   * it small instead of filling its slot.
   */
  internal val progress: @Composable () -> Unit = {
    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
  }

  /**
   * Unlike the search icon, this one has a description, so screen readers announce it.
   */
  internal val deleteIcon: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.Delete, contentDescription =
        stringResource(R.string.delete_download))
  }
}
