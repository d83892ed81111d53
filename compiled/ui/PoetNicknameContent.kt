/*
 * When the skip check passes, it passes the poet's nickname as the first argument of r0.b;
 * otherwise it calls composer.f.
 */
package com.elvivex.android.ui

import androidx.compose.material3.r0
import androidx.compose.runtime.g
import androidx.compose.runtime.h

import com.elvivex.android.data.PoetRef

internal class PoetNicknameContent internal constructor(
    private val `$poet`: PoetRef,
): (g, Int) -> Unit {
    public override fun invoke(composer: g, changed: Int) {
        h.d(composer, "C232@9537L19:SearchScreen.kt#w2ifm6")
        // Skips recomposition when nothing relevant changed
        if (composer.i(changed and 3 != 2, changed and 1)) {
            if (h.c()) {
                // The key 1879854366 matches the one PoetPickerItem uses when it wraps
                // PoetNicknameContent.
                h.h(1879854366, changed, -1, "com.elvivex.android.ui.PoetPicker.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:232)")
            }
            r0.b(`$poet`.nickname, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 262142)
            if (h.c()) {
                h.g()
            }
        } else {
            composer.f()
        }
    }
}
