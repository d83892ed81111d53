package com.elvivex.android.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Placeholder: to be written.
@Composable fun ReadingSettingsAction() { Text("r") }
@Composable fun ReadingSettingsPanel(onClose: () -> Unit) { Text("r") }
@Composable fun ReadingSettingsSheet(onDismiss: () -> Unit) { Text("r") }
