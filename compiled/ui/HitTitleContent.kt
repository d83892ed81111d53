/*
 * Follows the same steps as the snippet content but reads no term: when the skip check passes, it
 * passes the hit's fullTitle as the first argument of r0.b, with the other arguments matching the
 * snippet call, and otherwise it calls composer.f.
 */
package com.elvivex.android.ui

import androidx.compose.material3.r0
import androidx.compose.runtime.g
import androidx.compose.runtime.h

import com.elvivex.android.data.SearchHit

internal class HitTitleContent internal constructor(
    private val `$hit`: SearchHit,
): (g, Int) -> Unit {
    public override fun invoke(composer: g, changed: Int) {
        h.d(composer, "C152@6282L67:SearchScreen.kt#w2ifm6")
        // Skips recomposition when nothing relevant changed
        if (composer.i(changed and 3 != 2, changed and 1)) {
            if (h.c()) {
                h.h(124766512, changed, -1, "com.elvivex.android.ui.SearchScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:152)")
            }
            // The only captured value is `$hit`, which is read once per pass.
            r0.b(`$hit`.fullTitle, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, androidx.compose.ui.text.style.h.a.a(), false, 2, 0, null, null, composer, 0, 24960, 241662)
            if (h.c()) {
                h.g()
            }
        } else {
            composer.f()
        }
    }
}
