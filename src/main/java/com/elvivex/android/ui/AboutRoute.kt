/*
 * Declares a stateless singleton marked serializable, so its encoded form carries no properties.
 */
package com.elvivex.android.ui

import kotlinx.serialization.Serializable

@Serializable
object AboutRoute
