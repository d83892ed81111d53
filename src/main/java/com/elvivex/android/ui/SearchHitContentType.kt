package com.elvivex.android.ui

class SearchHitContentType(
    internal val contentType: (Any?) -> Any?,
    internal val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * index must be valid for items; the result is whatever contentType returns for that
     * element.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
