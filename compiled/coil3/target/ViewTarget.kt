package coil3.target

import android.view.View

/**
 * A [Target] bound to a [View].
 */
interface ViewTarget<out T : View> : Target {

    /** The view attached to this target. */
    val view: T
}
