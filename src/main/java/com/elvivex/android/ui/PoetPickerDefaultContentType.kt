/*
 * Ignores its argument and returns null for every element.
 */
package com.elvivex.android.ui

object PoetPickerDefaultContentType : (Any?) -> Nothing? {
    override fun invoke(it: Any?): Nothing? {
        return null
    }
}
