/*
 * Holds ready-made composable bodies for the column browser: a show-columns icon, a hide-columns
 * icon drawn from R.drawable.ic_menu_open, two back-arrow icons and two retry labels. Each val is
 * created once by b.b with a key that also appears in its name and its h.h call. The icon bodies
 * take only a composer and changed flags and test (changed and 3) != 2. The two retry bodies also
 * take a j0 value they never read and test (changed and 0x11) != 16 instead. When a test fails,
 * composer.f runs in place of the content.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.j0
import androidx.compose.material.icons.a
import androidx.compose.material.icons.filled.i
import androidx.compose.material3.r0
import androidx.compose.material3.w
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b

import com.elvivex.android.R

/**
 * As an object, it builds each lambda once on first access and shares it with every caller.
 */
object `ComposableSingletons$ColumnBrowserKt` {
    /**
     * Icon from i.a on a.a_4.a(), labelled with R.string.show_columns, with a 0L tint and 12 as
     * the last argument.
     */
    internal val `lambda$1498671540`: (g, Int) -> Unit =
            b.b(
                    1498671540,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C266@12017L37,266@11992L63:ColumnBrowser.kt#w2ifm6")
                // changed = 2 fails the test and reaches composer.f; changed = 0 or 3 passes and
                // reaches w.b.
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(1498671540, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$ColumnBrowserKt.lambda$1498671540.<anonymous> (ColumnBrowser.kt:266)")
                    }
                    w.b(
                            i.a(a.a_4.a()),
                            androidx.compose.ui.res.b.a(
                                    R.string.show_columns,
                                    composer,
                                    0
                            ),
                            null,
                            0L,
                            composer,
                            0,
                            12
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (g, Int) -> Unit

    /**
     * Loads R.drawable.ic_menu_open through androidx.compose.ui.res.a.a and passes it to w.a with
     * the hide_columns string, so it uses a different drawing call from the show-columns field
     * above.
     */
    internal val `lambda$_1306770163`: (g, Int) -> Unit =
            b.b(
                    -1306770163,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C275@12261L40,275@12303L37,275@12256L85:ColumnBrowser.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(-1306770163, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$ColumnBrowserKt.lambda$-1306770163.<anonymous> (ColumnBrowser.kt:275)")
                    }
                    // painter.d.f_2 fills the slot where the w.b calls pass an integer, the same
                    // pattern as the download icon on the category screen.
                    w.a(
                            androidx.compose.ui.res.a.a(
                                    R.drawable.ic_menu_open,
                                    composer,
                                    0
                            ),
                            androidx.compose.ui.res.b.a(
                                    R.string.hide_columns,
                                    composer,
                                    0
                            ),
                            null,
                            0L,
                            composer,
                            androidx.compose.ui.graphics.painter.d.f_2,
                            12
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (g, Int) -> Unit

    /** Retry label for a text button. */
    internal val `lambda$438254216`: (j0, g, Int) -> Unit =
            b.b(
                    438254216,
                    false
            ) { _: j0, composer: g, changed: Int ->
                h.d(composer, "C336@14636L30,336@14631L36:ColumnBrowser.kt#w2ifm6")
                // Only changed decides, since the j0 argument is ignored. With mask 0x11, changed
                // = 16 skips to composer.f, while 0, 1 or 17 reaches r0.b.
                if (composer.i((changed and 0x11) != 16, 1 and changed)) {
                    if (h.c()) {
                        h.h(438254216, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$ColumnBrowserKt.lambda$438254216.<anonymous> (ColumnBrowser.kt:336)")
                    }
                    // Only the text, read from R.string.retry, is supplied; every other argument
                    // is null, 0L, 0 or false, and the trailing integers are fixed at 0, 0 and
                    // 262142.
                    r0.b(
                            androidx.compose.ui.res.b.a(
                                    R.string.retry,
                                    composer,
                                    0
                            ),
                            null, 0L, null, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            262142
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (j0, g, Int) -> Unit

    /**
     * Same icon, description and arguments as lambda$1670698658 further down; the two differ only
     * in key and marker string.
     */
    internal val `lambda$579977144`: (g, Int) -> Unit =
            b.b(
                    579977144,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C445@18905L29,445@18863L72:ColumnBrowser.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(579977144, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$ColumnBrowserKt.lambda$579977144.<anonymous> (ColumnBrowser.kt:445)")
                    }
                    w.b(
                            androidx.compose.material.icons.automirrored.filled.a.a(a.a_2.a_3.a),
                            androidx.compose.ui.res.b.a(
                                    R.string.back,
                                    composer,
                                    0
                            ),
                            null,
                            0L,
                            composer,
                            0,
                            12
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (g, Int) -> Unit

    /** Retry label for a text button. */
    internal val `lambda$_1943033346`: (j0, g, Int) -> Unit =
            b.b(
                    -1943033346,
                    false
            ) { _: j0, composer: g, changed: Int ->
                h.d(composer, "C510@22091L30,510@22086L36:ColumnBrowser.kt#w2ifm6")
                // Mirrors lambda$438254216 under its own key and uses the same 0x11 test, so
                // changed = 16 skips the label here too.
                if (composer.i((changed and 0x11) != 16, 1 and changed)) {
                    if (h.c()) {
                        h.h(-1943033346, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$ColumnBrowserKt.lambda$-1943033346.<anonymous> (ColumnBrowser.kt:510)")
                    }
                    r0.b(
                            androidx.compose.ui.res.b.a(
                                    R.string.retry,
                                    composer,
                                    0
                            ),
                            null, 0L, null, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, null,
                            composer,
                            0,
                            0,
                            262142
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (j0, g, Int) -> Unit

    /**
     * Like the other fields, this one repeats its key 1670698658 in b.b and h.h; changing one
     * without the other breaks that match.
     */
    internal val `lambda$1670698658`: (g, Int) -> Unit =
            b.b(
                    1670698658,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C606@25335L29,606@25293L72:ColumnBrowser.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(1670698658, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$ColumnBrowserKt.lambda$1670698658.<anonymous> (ColumnBrowser.kt:606)")
                    }
                    // The description again comes from R.string.back, read through the composer
                    // each time the body runs, with 0L tint and 12 last, matching the other
                    // back-arrow calls.
                    w.b(
                            androidx.compose.material.icons.automirrored.filled.a.a(a.a_2.a_3.a),
                            androidx.compose.ui.res.b.a(
                                    R.string.back,
                                    composer,
                                    0
                            ),
                            null,
                            0L,
                            composer,
                            0,
                            12
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (g, Int) -> Unit
}
