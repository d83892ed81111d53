package com.elvivex.android.ui

import com.elvivex.android.data.PoetRef

internal class TogglePoetAction(
    private val checked: Boolean,
    private val selected: MutableList<PoetRef>,
    private val poet: PoetRef,
) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        // The Boolean argument is ignored; the direction comes from the captured checked,
        // matching SelectPoetAction so a row click and a checkbox toggle behave alike.
        if (checked) selected.removeAll(PoetIdMatcherChecked(poet)) else selected.add(poet)
    }
}
