package com.elvivex.android.ui

// Default per-item function that yields null for every item.
@PublishedApi
internal object DefaultItemKey : (Any?) -> Any? {
    /**
     * Ignores its argument and returns null for every item.
     */
    override fun invoke(item: Any?): Any? = null
}
