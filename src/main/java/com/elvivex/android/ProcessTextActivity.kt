package com.elvivex.android

import androidx.activity.ComponentActivity

// Placeholder: to be written.
class ProcessTextActivity : ComponentActivity()
