/*
 * Holds eight shared composable lambdas for the poets screen, each built once with the object and
 * reused by every caller. Every one takes a composer and an Int. Each is made by passing a fixed
 * integer key, false and its body to b.b, then cast to (g, Int) -> Unit. The bodies resolve string
 * resources (app_name, search_poets, download, downloads, bookmarks) or the ic_download drawable
 * through the composer. Two of them read a value from z.a.a(composer, z.b) at call time where the
 * other icon entries pass 0L, so their result depends on the composer they receive.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.m0
import androidx.compose.material.icons.a
import androidx.compose.material.icons.filled.e
import androidx.compose.material.icons.filled.k
import androidx.compose.material3.f0
import androidx.compose.material3.r0
import androidx.compose.material3.w
import androidx.compose.material3.z
import androidx.compose.runtime.g
import androidx.compose.runtime.internal.b
import androidx.compose.ui.graphics.painter.d
import com.elvivex.android.R

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$PoetsScreenKt` {
    /**
     * Passes R.string.app_name as the only resource to r0.b, with the same literal tail that ends
     * in 262142 used elsewhere in these objects.
     */
    internal val `lambda$_1452065386` = b.b(-1452065386, false) { composer: g, _: Int ->
        r0.b(
            androidx.compose.ui.res.b.a(R.string.app_name, composer, 0),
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
    } as (g, Int) -> Unit

    /**
     * Passes null where the other icon entries pass resolved text, and passes 48 rather than 0 in
     * the next-to-last slot.
     */
    internal val `lambda$_1842874107` = b.b(-1842874107, false) { composer: g, _: Int ->
        w.b(k.a(a.a_4.a()), null, null, 0L, composer, 48, 12)
    } as (g, Int) -> Unit

    /**
     * Uses no resources at all. Its arguments are literals built from h.a_4 together with 18f and
     * 2f, so every call passes identical inputs.
     */
    internal val `lambda$_723403168` = b.b(-723403168, false) { composer: g, _: Int ->
        f0.a(
            m0.m(androidx.compose.ui.h.a_4, androidx.compose.ui.unit.d.c(18f)),
            0L,
            androidx.compose.ui.unit.d.c(2f),
            0L,
            0,
            0f,
            composer,
            390,
            58,
        )
    } as (g, Int) -> Unit

    /**
     * Uses the same k.a(a.a_4.a()) value as the entry keyed -1842874107. Here the fourth argument
     * is read from z.a.a(composer, z.b).g() and the last literal is 4 instead of 12.
     */
    internal val `lambda$1264597482` = b.b(1264597482, false) { composer: g, _: Int ->
        w.b(k.a(a.a_4.a()), null, null, z.a.a(composer, z.b).g(), composer, 48, 4)
    } as (g, Int) -> Unit

    /**
     * Resolves R.string.search_poets and hands it to r0.b with the shared literal tail.
     */
    internal val `lambda$231146695` = b.b(231146695, false) { composer: g, _: Int ->
        r0.b(
            androidx.compose.ui.res.b.a(R.string.search_poets, composer, 0),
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
    } as (g, Int) -> Unit

    /**
     * Loads the ic_download drawable and R.string.download through the composer and reads f() from
     * z.a.a(composer, z.b) for the fourth argument. The d.f_2 value fills the slot where the icon
     * entries pass 0 or 48.
     */
    internal val `lambda$319033577` = b.b(319033577, false) { composer: g, _: Int ->
        w.a(
            androidx.compose.ui.res.a.a(R.drawable.ic_download, composer, 0),
            androidx.compose.ui.res.b.a(R.string.download, composer, 0),
            null,
            z.a.a(composer, z.b).f(),
            composer,
            d.f_2,
            4,
        )
    } as (g, Int) -> Unit

    /**
     * Uses the same drawable as the entry above but with R.string.downloads, 0L in the fourth slot
     * and 12 as the last literal, so it never reads z.
     */
    internal val `lambda$477158432` = b.b(477158432, false) { composer: g, _: Int ->
        w.a(
            androidx.compose.ui.res.a.a(R.drawable.ic_download, composer, 0),
            androidx.compose.ui.res.b.a(R.string.downloads, composer, 0),
            null,
            0L,
            composer,
            d.f_2,
            12,
        )
    } as (g, Int) -> Unit

    /**
     * Pairs the value e.a builds from a.a_4.a() with R.string.bookmarks, and uses the same literal
     * tail as the back entries on the poem screen.
     */
    internal val `lambda$901971177` = b.b(901971177, false) { composer: g, _: Int ->
        w.b(e.a(a.a_4.a()), androidx.compose.ui.res.b.a(R.string.bookmarks, composer, 0), null, 0L, composer, 0, 12)
    } as (g, Int) -> Unit
}
