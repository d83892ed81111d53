package com.elvivex.android.ui

// Maps a grid index to the content type of the item at that index.
internal class ItemContentTypeFunction(private val contentType: (Any) -> Any?, private val items: List<Any>) :
    (Int) -> Any? {
    /**
     * A null from contentType is returned as is; index must be within items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
