/*
 * Defines a serializable singleton with no properties, so its identity alone distinguishes it.
 */
package com.elvivex.android.ui

import kotlinx.serialization.Serializable

@Serializable
object BookmarksRoute
