/*
 * Provides one shared serializable object instance; having no fields, every serialized copy is
 * identical.
 */
package com.elvivex.android.ui

import kotlinx.serialization.Serializable

@Serializable
object AssistantRoute
