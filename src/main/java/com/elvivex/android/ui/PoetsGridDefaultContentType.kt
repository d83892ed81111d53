package com.elvivex.android.ui

/**
 * Default content type for the poets grid items: every item gets `null`.
 */
internal object PoetsGridDefaultContentType : (Any?) -> Any? {
    /**
     * A null for every item puts all items in one shared content type.
     */
    override fun invoke(item: Any?): Any? = null
}
