package com.elvivex.android.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What the app is, with back, home and a done button that goes back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(onBack: () -> Unit, onHome: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsAboutScreen.title,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsAboutScreen.backIcon) },
                actions = { HomeAction(onHome) },
            )
        },
    ) { pad ->
        LazyColumn(Modifier.padding(pad).fillMaxSize()) {
            item(content = ComposableSingletonsAboutScreen.introItem)
            item { Button(onClick = onBack, Modifier.padding(16.dp), content = ComposableSingletonsAboutScreen.doneLabel) }
        }
    }
}
