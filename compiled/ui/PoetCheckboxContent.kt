/*
 * Content for one poet entry: it builds or reuses a TogglePoetAction over the captured `$checked`,
 * `$selected` and `$poet`, then passes `$checked` and that action to k.a. `$checked` is the value
 * PoetPickerItem computed when it composed this entry, and it is not read again from the list
 * here, so a toggle always acts relative to that snapshot.
 */
package com.elvivex.android.ui

import androidx.compose.material3.k
import androidx.compose.runtime.g
import androidx.compose.runtime.h

import com.elvivex.android.data.PoetRef

internal class PoetCheckboxContent internal constructor(
    private val `$checked`: Boolean,
    private val `$selected`: MutableList<PoetRef>,
    private val `$poet`: PoetRef,
): (g, Int) -> Unit {
    public override fun invoke(composer: g, changed: Int) {
        h.d(composer, "C236@9774L208,234@9647L374:SearchScreen.kt#w2ifm6")
        // Skips recomposition when nothing relevant changed
        if (composer.i(changed and 3 != 2, changed and 1)) {
            if (h.c()) {
                h.h(-667868262, changed, -1, "com.elvivex.android.ui.PoetPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:234)")
            }
            // Remembered toggle callback, recreated when any captured value changes
            val onCheckedChange = run {
                h.f(composer, -1871267190, "CC(remember):SearchScreen.kt#9igjgp")
                // A new action is built when any of these three checks reports true or when the
                // value from composer.j() is g.a_4.a(); otherwise the stored action is reused.
                val invalid = composer.d(`$checked`) or composer.p(`$selected`) or composer.R(`$poet`)
                val it = composer.j()
                if (invalid || it === g.a_4.a()) {
                    val value = TogglePoetAction(`$checked`, `$selected`, `$poet`)
                    composer.E(value)
                    value
                } else {
                    it
                }
            } as (Boolean) -> Unit
            h.e(composer)
            k.a(`$checked`, onCheckedChange, null, false, null, null, composer, 0, 60)
            if (h.c()) {
                h.g()
            }
        } else {
            composer.f()
        }
    }
}
