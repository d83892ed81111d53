/*
 * Returns a value chosen by the kind byte fixed at construction, so one class can stand in for
 * many no-argument factories. Kinds 7, 9, 12 and 13 yield null, kinds 14 and 17 return INSTANCE
 * objects, and every kind outside 0 to 18 falls to the final branch.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.UUID

class DefaultValueFactory(val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind.toInt()) {
            0 -> return UUID.randomUUID()
            1 -> return ScreenState()
            2 -> {
                val builder = FactoryBuilder(0.toByte())
                val initializer = InitializerLambda(23.toByte())
                // The AppViewModel initializer is added before build() so that the built result
                // includes that registration.
                builder.addInitializer(AppViewModel::class, initializer)
                return builder.build()
            }

            3 -> return ContentState()
            4 -> return kotlinx.coroutines.q.a()
            5 -> return SessionRegistry()
            6 -> return KeyedRegistry(LinkedHashMap())
            7 -> return null
            8 -> return SequenceCounter(1L)
            9 -> return null
            10 -> return androidx.compose.material3.j0()

            11 -> {
                androidx.compose.material3.n0.a_4
                return androidx.compose.ui.unit.d.a(androidx.compose.ui.unit.d.c(0.0f))
            }

            12 -> return null
            13 -> return null
            14 -> {
                androidx.compose.material3.r0.a
                return NoOpValue.INSTANCE
            }
            15 -> return androidx.compose.ui.unit.e(0L)
            16 -> return androidx.compose.ui.unit.e(0L)
            17 -> return EmptyValue.INSTANCE
            18 -> {
                val observer = SnapshotObserver(CallbackLambda(17.toByte()))
                // Kind 18 starts the observer before returning it, so callers receive an observer
                // that is already started.
                observer.start()
                return observer
            }

            else -> {
                return androidx.compose.material3.v0()
            }
        }
    }
}
