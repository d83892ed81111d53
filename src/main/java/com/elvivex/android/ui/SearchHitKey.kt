package com.elvivex.android.ui

class SearchHitKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * index must be valid for items; the result is whatever key returns for that element.
     */
    override fun invoke(index: Int): Any? = key(items[index])
}
