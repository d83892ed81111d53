/*
 * Turns the subscriber count into sharing commands. Any subscriber emits START at once, while zero
 * emits STOP after a zero delay and STOP_AND_RESET_REPLAY_CACHE only after a Long.MAX_VALUE
 * millisecond wait.
 */
package unnamed

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class SharingCommandLambda(val strategy: WhileSubscribed) : suspend (FlowCollector<SharingCommand>, Int) -> Unit {
    override suspend fun invoke(collector: FlowCollector<SharingCommand>, subscriptionCount: Int) {
        if (subscriptionCount > 0) {
            collector.emit(SharingCommand.START)
            return
        }
        delay(0L)
        collector.emit(SharingCommand.STOP)
        delay(Long.MAX_VALUE)
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
