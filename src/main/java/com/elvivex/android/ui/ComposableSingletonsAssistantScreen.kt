/*
 * Keeps the assistant screen's back icon, title, and its field labels and notes as composable
 * lambdas, each stored once in an object. Every lambda only reads a string resource when invoked
 * and takes no receiver, so each can fill any plain composable slot. Each call returns the same
 * instance.
 */
package com.elvivex.android.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elvivex.android.R

internal object ComposableSingletonsAssistantScreen {
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
    }

    @JvmField
    val title: @Composable () -> Unit = {
        Text(stringResource(R.string.assistant))
    }

    /**
     * The label and note for the API key are separate lambdas, so a caller can place each one
     * independently.
     */
    @JvmField
    val apiKeyLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.assistant_api_key))
    }

    @JvmField
    val apiKeyNote: @Composable () -> Unit = {
        Text(stringResource(R.string.assistant_api_key_note))
    }

    @JvmField
    val modelLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.assistant_model))
    }

    @JvmField
    val baseUrlNote: @Composable () -> Unit = {
        Text(stringResource(R.string.assistant_base_url_note))
    }

    @JvmField
    val baseUrlLabel: @Composable () -> Unit = {
        Text(stringResource(R.string.assistant_base_url))
    }
}
