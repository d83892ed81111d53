/*
 * Maps a list index to the content type of the item there; an out-of-range index throws.
 */
package com.elvivex.android.ui

class ContentTypeItemAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = contentType(items[i])
}
