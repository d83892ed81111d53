/*
 * Holds ready-made composable bodies for the category screen: an empty slot, two back-arrow icons,
 * a skeleton-list placeholder that takes insets, and four more icons for download, delete and
 * decorative use. Each val is built once by b.b from an integer key that also appears in its name
 * and in its h.h call, so every read returns the same lambda object. Every body has one shape. An
 * h.d call with a marker string comes first, then a bit test on the incoming changed flags is
 * passed to composer.i. If the test passes, the content runs between h.c-guarded h.h and h.g
 * calls; if it fails, composer.f runs.
 */
package com.elvivex.android.ui

import androidx.compose.foundation.layout.e0
import androidx.compose.foundation.layout.f0
import androidx.compose.material.icons.a
import androidx.compose.material3.w
import androidx.compose.material3.z
import androidx.compose.runtime.g
import androidx.compose.runtime.h
import androidx.compose.runtime.internal.b

import com.elvivex.android.R

/**
 * As a Kotlin object, its vals are initialized once, on first access, and then shared by all
 * callers; none of them is ever reassigned.
 */
object `ComposableSingletons$CategoryScreenKt` {
    /** Empty content slot. */
    internal val `lambda$_1877346738`: (g, Int) -> Unit =
            b.b(
                    -1877346738,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C:CategoryScreen.kt#w2ifm6")
                // (changed and 3) != 2 is false only when the low two bits equal 2, so changed = 2
                // or 6 skips to composer.f, while 0, 1 or 3 passes; the low bit of changed is
                // passed on as the second argument.
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    // h.h and h.g sit under separate h.c() checks, so they stay paired only while
                    // h.c() answers the same both times.
                    if (h.c()) {
                        h.h(-1877346738, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$-1877346738.<anonymous> (CategoryScreen.kt:138)")
                    }
                    // Nothing is emitted between the two guarded calls, so even a passing test
                    // produces no content here.
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    // Reached when the test fails, for example changed = 2; neither h.h nor h.g
                    // runs on this path.
                    composer.f()
                }
            } as (g, Int) -> Unit

    /** Back arrow icon. */
    internal val `lambda$550497963`: (g, Int) -> Unit =
            b.b(
                    550497963,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C82@3420L29,82@3378L72:CategoryScreen.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(550497963, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$550497963.<anonymous> (CategoryScreen.kt:82)")
                    }
                    // The description comes from R.string.back through androidx.compose.ui.res.b.a
                    // on the same composer, and the tint is 0L. In this file, every w.b call given
                    // 0L as tint ends with 12, while those given a theme color end with 4.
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

    /** Back arrow icon. */
    internal val `lambda$1738090222`: (g, Int) -> Unit =
            b.b(
                    1738090222,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C141@5754L29,141@5712L72:CategoryScreen.kt#w2ifm6")
                // Identical in icon, string and arguments to lambda$550497963; only the key used
                // in b.b, h.d and h.h and the marker string differ.
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(1738090222, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$1738090222.<anonymous> (CategoryScreen.kt:141)")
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

    /** Skeleton list placeholder, padded by the given insets. */
    internal val `lambda$1170701215`: (f0, g, Int) -> Unit =
            b.b(
                    1170701215,
                    false
            ) { insets: f0, composer: g, changedIn: Int ->
                h.d(composer, "CN(insets)153@6197L38:CategoryScreen.kt#w2ifm6")
                // changed is copied into a var because the insets check below may add bits to it
                // before the skip test reads it.
                var changed = changedIn
                // Only when both bits under mask 6 are zero is anything added: 4 if the composer
                // reports that insets changed (composer.R) and 2 otherwise. So changedIn = 0
                // becomes 4 or 2.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.R(insets)) 4 else 2
                }
                // With mask 0x13 the body is skipped only when those bits equal 18. changedIn = 0
                // becomes 2 or 4 above: 2 and 0x13 is 2, and 4 and 0x13 is 0, so both reach
                // SkeletonList_IColEu4. changedIn = 18 has bit 2 set, so it gains nothing, gives
                // 18 and goes to composer.f.
                if (composer.i((changed and 0x13) != 18, 1 and changed)) {
                    if (h.c()) {
                        h.h(1170701215, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$1170701215.<anonymous> (CategoryScreen.kt:153)")
                    }
                    // insets reaches the list only through e0.h applied to
                    // androidx.compose.ui.h.a_4; all other arguments are fixed at 0, false and
                    // null, with 14 last.
                    SkeletonList_IColEu4(
                            e0.h(androidx.compose.ui.h.a_4, insets),
                            0,
                            false,
                            null,
                            composer,
                            0,
                            14
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (f0, g, Int) -> Unit

    /** Delete-download icon tinted from the theme's color scheme. */
    internal val `lambda$_909622248`: (g, Int) -> Unit =
            b.b(
                    -909622248,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C182@7313L40,183@7392L11,180@7213L213:CategoryScreen.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(-909622248, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$-909622248.<anonymous> (CategoryScreen.kt:180)")
                    }
                    // The tint is read from z.a.a(composer, z.b).g() each time this body runs, so
                    // it follows whatever that call returns then, not a value fixed when the val
                    // was built. The description uses R.string.delete_download.
                    w.b(
                            androidx.compose.material.icons.filled.a.a(a.a_4.a()),
                            androidx.compose.ui.res.b.a(
                                    R.string.delete_download,
                                    composer,
                                    0
                            ),
                            null,
                            z.a.a(
                                            composer,
                                            z.b
                                    )
                                    .g(),
                            composer,
                            0,
                            4
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (g, Int) -> Unit

    /** Download icon drawn from R.drawable.ic_download. */
    internal val `lambda$2061585912`: (g, Int) -> Unit =
            b.b(
                    2061585912,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C189@7619L39,189@7660L33,189@7614L80:CategoryScreen.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(2061585912, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$2061585912.<anonymous> (CategoryScreen.kt:189)")
                    }
                    // Unlike the other icons, this uses w.a with a painter loaded from
                    // R.drawable.ic_download by androidx.compose.ui.res.a.a. It passes
                    // androidx.compose.ui.graphics.painter.d.f_2 where the w.b calls pass a plain
                    // integer.
                    w.a(
                            androidx.compose.ui.res.a.a(
                                    R.drawable.ic_download,
                                    composer,
                                    0
                            ),
                            androidx.compose.ui.res.b.a(
                                    R.string.download,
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

    /** Decorative icon without content description, tinted from the theme's color scheme. */
    internal val `lambda$962327263`: (g, Int) -> Unit =
            b.b(
                    962327263,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C213@8475L11,210@8315L198:CategoryScreen.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(962327263, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$962327263.<anonymous> (CategoryScreen.kt:210)")
                    }
                    // The content description is null. In this file's w.b calls, the
                    // second-to-last argument is 48 exactly when the description is null and 0
                    // when a string is given. The tint comes from the same theme call as the
                    // delete icon, hence 4 last.
                    w.b(
                            androidx.compose.material.icons.automirrored.filled.c.a(a.a_2.a_3.a),
                            null,
                            null,
                            z.a.a(
                                            composer,
                                            z.b
                                    )
                                    .g(),
                            composer,
                            48,
                            4
                    )
                    if (h.c()) {
                        h.g()
                    }
                } else {
                    composer.f()
                }
            } as (g, Int) -> Unit

    /** Decorative icon without content description. */
    internal val `lambda$_919607090`: (g, Int) -> Unit =
            b.b(
                    -919607090,
                    false
            ) { composer: g, changed: Int ->
                h.d(composer, "C218@8608L56:CategoryScreen.kt#w2ifm6")
                if (composer.i((changed and 3) != 2, 1 and changed)) {
                    if (h.c()) {
                        h.h(-919607090, changed, -1, "com.elvivex.android.ui.ComposableSingletons\$CategoryScreenKt.lambda$-919607090.<anonymous> (CategoryScreen.kt:218)")
                    }
                    // Differs from the previous field in the vector, taken from
                    // automirrored.filled.b rather than c, and in a 0L tint, which brings the last
                    // argument back to 12.
                    w.b(
                            androidx.compose.material.icons.automirrored.filled.b.a(a.a_2.a_3.a),
                            null,
                            null,
                            0L,
                            composer,
                            48,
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
