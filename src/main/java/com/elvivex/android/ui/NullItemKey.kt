package com.elvivex.android.ui

// A shared null content-type function for LazyListScope.items.
internal object NullItemKey : (Any?) -> Any? {
    /**
     * Every item returns null, so all items share one content type.
     */
    override fun invoke(item: Any?): Any? = null
}

/** Yields null for every item. */
val nullItemKey: (Any?) -> Any? = { null }
