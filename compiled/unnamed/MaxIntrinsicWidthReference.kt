/*
 * Adapts IntrinsicMeasurable.maxIntrinsicWidth into a two-argument function value, so code that
 * takes a (measurable, height) function can pass this reference.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import kotlin.jvm.internal.FunctionReferenceImpl

object MaxIntrinsicWidthReference : FunctionReferenceImpl(
    2, IntrinsicMeasurable::class.java, "maxIntrinsicWidth", "maxIntrinsicWidth(I)I", 0
), Function2<IntrinsicMeasurable, Int, Int> {
    override fun invoke(measurable: IntrinsicMeasurable, height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }
}
