package com.elvivex.android

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start: does the host's part. It starts the stubs, launches MainActivity under Robolectric
 * at a phone size and at a tablet size, prints what the home screen shows and writes a PNG of each.
 * Run: mvn -B -o test -Dtest=Start (see README).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start : UiTest() {
    private fun show(name: String) = launchMain { a ->
        waitForText(a, "حافظ")
        idle(500)
        println("== $name: " + texts(a).joinToString(" | "))
        println("== $name: wrote " + screenshot(a, "start-$name.png"))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun phone() = show("phone")

    @Test
    @Config(qualifiers = "w900dp-h1280dp-mdpi")
    fun tablet() = show("tablet")
}
