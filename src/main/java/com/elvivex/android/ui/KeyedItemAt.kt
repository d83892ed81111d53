/*
 * Maps a list index to the key computed for the item there.
 */
package com.elvivex.android.ui

class KeyedItemAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(i: Int): Any? = key(items[i])
}
