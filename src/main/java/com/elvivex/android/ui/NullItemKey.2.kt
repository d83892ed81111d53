package com.elvivex.android.ui

/** Yields null for every item. */
val nullItemKey: (Any?) -> Any? = { null }
