package com.elvivex.android.ui

import com.elvivex.android.data.Category

/** Loads the category at [fullUrl] through [state]. */
suspend fun fetchCategory(state: BrowserState, fullUrl: String): Category = state.category(fullUrl)
