/*
 * Serializable singleton that serves as a route and carries no arguments.
 */
package com.elvivex.android.ui

import kotlinx.serialization.Serializable

@Serializable
object PoetsRoute
