/*
 * Gives each list index the content type that contentType assigns to the item at that position.
 */
package com.elvivex.android.ui

internal class PoetsListContentType<T : Any>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
