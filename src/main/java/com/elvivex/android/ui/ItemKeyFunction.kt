package com.elvivex.android.ui

// Maps a grid index to the key of the item at that index.
internal class ItemKeyFunction(private val key: (Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    /**
     * index must be within items, or the list lookup throws.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
