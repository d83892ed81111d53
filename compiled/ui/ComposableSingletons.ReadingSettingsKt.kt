/*
 * Holds five shared composable lambdas for reading settings, created once with the object and
 * reused by every caller. Each is made by passing a fixed integer key, false and a body to b.b,
 * then cast to a function type whose last two parameters are the composer and an Int. Three of
 * them add a leading v or j0 parameter that their bodies ignore. Four bodies resolve a string
 * resource (reading_settings, close, assistant_title, about) and pass it on, while the remaining
 * one delegates to ReadingSettingsContent.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.v
import androidx.compose.material.icons.a
import androidx.compose.material.icons.filled.l
import androidx.compose.material3.r0
import androidx.compose.material3.w
import androidx.compose.runtime.g
import androidx.compose.runtime.internal.b
import com.elvivex.android.R

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$ReadingSettingsKt` {
    /**
     * Pairs the value l.a builds from a.a_4.a() with R.string.reading_settings, and passes the
     * composer through for the lookup.
     */
    internal val `lambda$_1785946062` = b.b(-1785946062, false) { composer: g, _: Int ->
        w.b(
            l.a(a.a_4.a()),
            androidx.compose.ui.res.b.a(R.string.reading_settings, composer, 0),
            null,
            0L,
            composer,
            0,
            12,
        )
    } as (g, Int) -> Unit

    /**
     * Ignores the v argument and calls ReadingSettingsContent with the composer and 0, so any
     * change to that function's parameter list has to be matched here.
     */
    internal val `lambda$_1976774673` = b.b(-1976774673, false) { _: v, composer: g, _: Int ->
        ReadingSettingsContent(composer, 0)
    } as (v, g, Int) -> Unit

    /**
     * Pairs the value androidx.compose.material.icons.filled.b.a builds from a.a_4.a() with
     * R.string.close, using the usual 0 and 12 literals.
     */
    internal val `lambda$1171944111` = b.b(1171944111, false) { composer: g, _: Int ->
        w.b(
            androidx.compose.material.icons.filled.b.a(a.a_4.a()),
            androidx.compose.ui.res.b.a(R.string.close, composer, 0),
            null,
            0L,
            composer,
            0,
            12,
        )
    } as (g, Int) -> Unit

    /**
     * Passes R.string.assistant_title to r0.b, and the body never touches the j0 argument.
     */
    internal val `lambda$1960050882` = b.b(1960050882, false) { _: j0, composer: g, _: Int ->
        r0.b(
            androidx.compose.ui.res.b.a(R.string.assistant_title, composer, 0),
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            262142,
        )
    } as (j0, g, Int) -> Unit

    /**
     * Has the same shape as the entry above but uses R.string.about, so the two differ only in key
     * and resource.
     */
    internal val `lambda$2081742329` = b.b(2081742329, false) { _: j0, composer: g, _: Int ->
        r0.b(
            androidx.compose.ui.res.b.a(R.string.about, composer, 0),
            null,
            0L,
            null,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0,
            0,
            262142,
        )
    } as (j0, g, Int) -> Unit
}
