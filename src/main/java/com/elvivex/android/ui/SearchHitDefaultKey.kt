package com.elvivex.android.ui

object SearchHitDefaultKey: (Any?) -> Nothing? {
    public override fun invoke(it: Any?): Nothing? {
        // Returns null for every item, whatever it is.
        return null
    }
}
