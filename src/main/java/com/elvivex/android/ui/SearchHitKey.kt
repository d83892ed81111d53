package com.elvivex.android.ui

class SearchHitKey constructor(
    private val `$key`: (Any?) -> Any?,
    private val `$items`: List<Any?>,
): (Int) -> Any? {
    /**
     * index must be valid for `$items`; the result is whatever `$key` returns for that element.
     */
    public override fun invoke(index: Int): Any? = `$key`(`$items`.get(index))
}
