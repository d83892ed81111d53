package com.elvivex.android.ui

import kotlinx.serialization.Serializable

/**
 * Navigation route for the downloads screen.
 */
@Serializable
object DownloadsRoute
