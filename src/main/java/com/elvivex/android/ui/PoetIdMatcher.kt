/*
 * Matches every PoetRef whose id equals the captured poet's id.
 */
package com.elvivex.android.ui

import com.elvivex.android.data.PoetRef

internal class PoetIdMatcher(
    private val poet: PoetRef,
) : (PoetRef) -> Boolean {
    override fun invoke(it: PoetRef): Boolean = it.id == poet.id
}
