/*
 * Applies the same id test as PoetIdMatcher and is used by TogglePoetAction's removeAll.
 */
package com.elvivex.android.ui

import com.elvivex.android.data.PoetRef

internal class PoetIdMatcherChecked(
    private val poet: PoetRef,
) : (PoetRef) -> Boolean {
    override fun invoke(it: PoetRef): Boolean = it.id == poet.id
}
