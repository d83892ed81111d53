package unnamed

import androidx.compose.animation.core.j
import androidx.compose.material3.k0

/**
 * Animates the offset of [state] from its current value to the position of the target anchor,
 * if that position is known. A missing current offset starts the animation at 0.
 */
internal fun anchoredDragSettle(
    state: k0,
    velocity: Float,
    spec: j
): suspend SettleScope.(AnchorSet, AnchorTarget) -> Unit = { anchors, targetValue ->
    val target = anchors.positionOf(targetValue)
    if (!target.isNaN()) {
        // Reached only for a real target; a NaN position leaves the offset untouched.
        val previous = OffsetHolder()
        previous.value = if (state.d.i.k().isNaN()) 0f else state.d.i.k()
        // DragToOffset receives the same holder that supplies the start value.
        animateFloat(previous.value, target, velocity, spec, DragToOffset(this, previous, 1))
    }
}
