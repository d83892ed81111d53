package com.elvivex.android.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Placeholder: to be written.
@Composable fun DownloadsScreen(onHome: () -> Unit) { Text("d") }
