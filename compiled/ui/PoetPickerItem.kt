/*
 * Per-index item content over `$items`: it casts the element at index to PoetRef, sets checked
 * when `$selected` holds an entry with the same id, and builds or reuses a SelectPoetAction that
 * it passes as the click handler to androidx.compose.foundation.g.c. It then hands y.a a
 * PoetNicknameContent and a PoetCheckboxContent. The click action and the toggle action capture
 * the same checked value and change the same `$selected` list, so both start from one snapshot.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.lazy.b
import androidx.compose.material3.y
import androidx.compose.runtime.g
import androidx.compose.runtime.h

import com.elvivex.android.data.PoetRef

class PoetPickerItem constructor(
    private val `$items`: List<Any?>,
    private val `$selected`: MutableList<PoetRef>,
): (b, Int, g, Int) -> Unit {
    public override fun invoke(
        `$this$items`: b,
        index: Int,
        composer: g,
        `$changed`: Int,
    ) {
        h.d(composer, "CN(it)178@8834L22:LazyDsl.kt#428nma")
        // Dirty bits: whether the item scope and the index changed since the last composition
        val `$dirty`: Int = if (`$changed` and 6 == 0) (if (composer.R(`$this$items`)) 4 else 2) or `$changed` else `$changed`
        val `$dirty1`: Int = if (`$changed` and 48 == 0) (if (composer.m(index)) 32 else 16) or `$dirty` else `$dirty`
        // Mask 147 is 128 + 16 + 2 + 1. With `$changed` = 0 and both checks false, `$dirty1` is
        // 18, and 18 and 147 gives 18, not 146, so the body runs.
        if (composer.i(`$dirty1` and 147 != 146, `$dirty1` and 1)) {
            if (h.c()) {
                h.h(802480018, `$dirty1`, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)")
            }
            // This line throws if index is outside `$items` or if the element is not a PoetRef.
            val poet = `$items`.get(index) as PoetRef
            composer.S(-59808320)
            h.d(composer, "CN(poet)*242@10119L184,232@9535L23,233@9609L446,231@9475L859:SearchScreen.kt#w2ifm6")
            val checked = `$selected`.any { it.id == poet.id }
            // Remembered click handler, recreated when any captured value changes
            val onClick = run {
                h.f(composer, -279001676, "CC(remember):SearchScreen.kt#9igjgp")
                val invalid = composer.d(checked) or composer.p(`$selected`) or composer.R(poet)
                val it = composer.j()
                if (invalid || it === g.a_4.a()) {
                    val value = SelectPoetAction(checked, `$selected`, poet)
                    composer.E(value)
                    value
                } else {
                    it
                }
            } as () -> Unit
            h.e(composer)
            y.a(androidx.compose.runtime.internal.b.c(1879854366, true, PoetNicknameContent(poet), composer, 54), androidx.compose.foundation.g.c(androidx.compose.ui.h.a_4, false, null, null, null, onClick, 15, null), null, null, androidx.compose.runtime.internal.b.c(-667868262, true, PoetCheckboxContent(checked, `$selected`, poet), composer, 54), null, null, 0.0f, 0.0f, composer, 24582, 492)
            composer.C()
            if (h.c()) {
                h.g()
            }
        } else {
            composer.f()
        }
    }
}
