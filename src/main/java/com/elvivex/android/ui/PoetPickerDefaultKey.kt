package com.elvivex.android.ui

object PoetPickerDefaultKey: (Any?) -> Nothing? {
    public override fun invoke(it: Any?): Nothing? {
        // Returns null for every item, whatever it is.
        return null
    }
}
