/*
 * Watches every pointer event in the initial pass and reports, for each one, whether it is a
 * non-precise event.
 */
package flow

import gesture.isPrecise
import pointer.EventPass
import pointer.InputNode
import pointer.InputScope

/**
 * Reports to [callback], for every event seen in the [EventPass.Initial]
 * pass, whether that event is not precise.
 */
public class FlowObserver(
    val callback: (Boolean) -> Unit
) : suspend (InputScope) -> Unit {

    override suspend operator fun invoke(receiver: InputScope) {
        val parentJob = receiver as InputNode
        parentJob.runEventScope {
            var event = awaitEvent(EventPass.Initial)
            // The loop has no exit of its own. It stops only if `awaitEvent` or the callback
            // throws.
            while (true) {
                callback(!isPrecise(
                    event
                ))
                event = awaitEvent(EventPass.Initial)
            }
        }
    }
}
