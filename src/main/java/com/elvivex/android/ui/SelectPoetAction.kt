package com.elvivex.android.ui

import com.elvivex.android.data.PoetRef

internal class SelectPoetAction(
    private val checked: Boolean,
    private val selected: MutableList<PoetRef>,
    private val poet: PoetRef,
) : () -> Unit {
    override fun invoke() {
        // checked was fixed when the row was composed, not reread from the list. The add has no
        // duplicate check and relies on checked being false only when no entry had this id.
        if (checked) selected.removeAll(PoetIdMatcher(poet)) else selected.add(poet)
    }
}
