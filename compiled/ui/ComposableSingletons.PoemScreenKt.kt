/*
 * Holds six ready-made composable lambdas for the poem screen. Each is created once, when the
 * object is initialised, and every caller then shares it. Each value is made by passing a fixed
 * integer key, false and a body to b.b, and the result is cast to a function type ending in the
 * composer and an Int. The last two entries also take a leading j0 parameter. The bodies resolve
 * string resources (back, share_poem, copy, share) through the composer and pass them on with
 * literal arguments, and they keep no state of their own.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.e0
import androidx.compose.foundation.layout.j0
import androidx.compose.foundation.layout.m0
import androidx.compose.material.icons.a
import androidx.compose.material.icons.filled.m
import androidx.compose.material3.r0
import androidx.compose.material3.w
import androidx.compose.runtime.g
import androidx.compose.runtime.internal.b
import com.elvivex.android.R

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$PoemScreenKt` {
    /**
     * The R.string.back lookup sits inside the body, so it runs on each invocation with the
     * composer passed in, not once when the object is built.
     */
    internal val `lambda$_2005410979` = b.b(-2005410979, false) { composer: g, _: Int ->
        w.b(
            androidx.compose.material.icons.automirrored.filled.a.a(a.a_2.a_3.a),
            androidx.compose.ui.res.b.a(R.string.back, composer, 0),
            null,
            0L,
            composer,
            0,
            12,
        )
    } as (g, Int) -> Unit

    /**
     * Ignores both parameters and has an empty body, so calling it does nothing beyond the call
     * itself.
     */
    internal val `lambda$_317531583` = b.b(-317531583, false) { _: g, _: Int ->
    } as (g, Int) -> Unit

    /**
     * Has the same body as the entry keyed -2005410979 and differs only in its key, so the two are
     * separate objects and editing one leaves the other unchanged.
     */
    internal val `lambda$_2006077499` = b.b(-2006077499, false) { composer: g, _: Int ->
        w.b(
            androidx.compose.material.icons.automirrored.filled.a.a(a.a_2.a_3.a),
            androidx.compose.ui.res.b.a(R.string.back, composer, 0),
            null,
            0L,
            composer,
            0,
            12,
        )
    } as (g, Int) -> Unit

    /**
     * Pairs the value that m.a builds from a.a_4.a() with R.string.share_poem text, and ends with
     * the same literal arguments as the back entries.
     */
    internal val `lambda$1179601677` = b.b(1179601677, false) { composer: g, _: Int ->
        w.b(m.a(a.a_4.a()), androidx.compose.ui.res.b.a(R.string.share_poem, composer, 0), null, 0L, composer, 0, 12)
    } as (g, Int) -> Unit

    /**
     * The j0 argument is ignored. Only R.string.copy is resolved and passed to r0.b, and every
     * other slot is null, zero or false apart from the closing 262142.
     */
    internal val `lambda$1990818996` = b.b(1990818996, false) { _: j0, composer: g, _: Int ->
        r0.b(
            androidx.compose.ui.res.b.a(R.string.copy, composer, 0),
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
     * Makes two calls in a fixed order with the same composer, w.b first and then r0.b. Here the
     * icon gets null for its text, and its third argument is built from h.a_4 with the values 18f
     * and 4f.
     */
    internal val `lambda$1775989843` = b.b(1775989843, false) { _: j0, composer: g, _: Int ->
        w.b(
            m.a(a.a_4.a()),
            null,
            e0.l(
                m0.m(androidx.compose.ui.h.a_4, androidx.compose.ui.unit.d.c(18f)),
                0f,
                0f,
                androidx.compose.ui.unit.d.c(4f),
                0f,
                11,
                null,
            ),
            0L,
            composer,
            432,
            8,
        )
        // Runs after the w.b call above and passes R.string.share with the same literal tail as
        // the copy entry.
        r0.b(
            androidx.compose.ui.res.b.a(R.string.share, composer, 0),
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
