/*
 * Moves a scroll toward the value held in position, sharing the animated value, gesture status and
 * target with the caller through refs. Each loop pass closes the gap between target and animated
 * value, then waits for the target to move.
 */
package unnamed

import androidx.compose.animation.core.tween
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

class ScrollFlingLambda(
    val position: FloatHolder,
    val animatable: Ref.ObjectRef<FloatAnimationState>,
    val stateRef: Ref.ObjectRef<GestureStatus>,
    val threshold: Float,
    val scrollableState: ScrollAnimator,
    val scaleFactor: Float,
    val flingSpec: FlingSpec
) : suspend (DeltaScope) -> Unit {
    override suspend fun invoke(scope: DeltaScope) {
        val booleanRef = Ref.BooleanRef()
        booleanRef.element = true
        // The flag is cleared at the start of each pass. Another pass runs only if awaitTarget
        // returns true or the watcher given booleanRef sets it.
        while (booleanRef.element) {
            booleanRef.element = false
            val delta = position.value - (animatable.element.valueState.value as Number).toFloat()
            // Without an active gesture, a gap of at least threshold gets one immediate step of
            // threshold in its direction and a tween for the rest. Otherwise the whole gap is
            // applied at once.
            if (!stateRef.element.active && !(Math.abs(delta) < threshold)) {
                // Move by one threshold step, then animate the remaining distance.
                val step = Math.signum(delta) * threshold
                scrollableState.applyDelta(scope, step)
                val current = animatable.element
                val next = AnimationStates.copyWithValue(current, (current.valueState.value as Number).toFloat() + step)
                animatable.element = next
                // The tween length comes from the distance left after the step, divided by
                // scaleFactor; e.g. gap 250, threshold 50 and scaleFactor 2 give a step of 50 and
                // 200 / 2 = 100.
                val duration = kotlin.ranges.d.e(
                    (Math.abs(position.value - (next.valueState.value as Number).toFloat()) / scaleFactor).roundToInt(),
                    100
                )
                val state = animatable.element
                val target = position.value
                val onTargetChange = TargetWatchLambda(scrollableState, stateRef, position, flingSpec, booleanRef, 1.toByte())
                val start = FloatHolder()
                start.value = (state.valueState.value as Number).toFloat()
                AnimationRunner.animateTo(
                    state,
                    target,
                    tween(duration, easing = androidx.compose.animation.core.i.c),
                    FrameDeltaLambda(start, scrollableState, scope, onTargetChange, 5.toByte())
                )
                if (!booleanRef.element) {
                    booleanRef.element = ScrollAnimator.awaitTarget(scrollableState, stateRef, position, flingSpec, animatable, 50L - duration)
                }
            } else {
                scrollableState.applyDelta(scope, delta)
                booleanRef.element = ScrollAnimator.awaitTarget(scrollableState, stateRef, position, flingSpec, animatable, 50L)
            }
        }
    }
}
