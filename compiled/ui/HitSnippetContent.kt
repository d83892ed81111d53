/*
 * When the skip check passes, it reads the current term through searchTerm on `$term$delegate`,
 * asks the hit for its snippet for that term and passes the result as the first argument of r0.b;
 * otherwise it calls composer.f.
 */
package com.elvivex.android.ui

import androidx.compose.material3.r0
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.u

import com.elvivex.android.data.SearchHit
import com.elvivex.android.data.snippet

internal class HitSnippetContent internal constructor(
    private val `$hit`: SearchHit,
    private val `$term$delegate`: u<String>,
): (g, Int) -> Unit {
    public override fun invoke(composer: g, changed: Int) {
        h.d(composer, "C155@6463L222:SearchScreen.kt#w2ifm6")
        // Skips recomposition when nothing relevant changed
        if (composer.i(changed and 3 != 2, changed and 1)) {
            if (h.c()) {
                h.h(1709487859, changed, -1, "com.elvivex.android.ui.SearchScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SearchScreen.kt:155)")
            }
            r0.b(`$hit`.snippet(searchTerm(`$term$delegate`)), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, androidx.compose.ui.text.style.h.a.a(), false, 2, 0, null, null, composer, 0, 24960, 241662)
            if (h.c()) {
                h.g()
            }
        } else {
            composer.f()
        }
    }
}
