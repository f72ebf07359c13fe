/*
 * Installs a repeating gesture loop on a pointer input node. For each gesture it waits for the
 * down event and then sends it down exactly one path: the precise handler, the touch handler, or
 * neither.
 */
package flow

import detect.repeatGestures
import gesture.awaitDown
import gesture.handlePreciseGesture
import gesture.handleTouchGesture
import gesture.isPrecise
import nodes.ownerOf
import observers.PreciseObserver
import observers.TouchObserver
import pointer.InputNode
import pointer.InputScope
import settings.InputConfig

/**
 * Gesture handler for an [InputScope]. For each gesture it waits for the
 * first event: a precise event with flag bits 0x21 set and no handled
 * change goes to [scope]; a non-precise event goes to [source].
 */
public class StateCollector(
    val scope: PreciseObserver,
    val source: TouchObserver
) : suspend (InputScope) -> Unit {

    override suspend operator fun invoke(receiver: InputScope) {
        // The scope must actually be an [InputNode]. Any other [InputScope] makes this cast throw
        // before any gesture is handled.
        val parentJob = receiver as InputNode
        val stateRecord: InputConfig = ownerOf(parentJob).config
        // Built once per invocation from the owner's config and shared by every gesture that this
        // loop handles.
        val snapshotComposeNode = ComposeNodeCompanion(stateRecord)
        receiver.repeatGestures {
            val state = awaitDown()
            if (isPrecise(state) &&
                (state.flags and 0x21) != 0
            ) {
                if (state.changes.none { it.isHandled() }) {
                    handlePreciseGesture(scope, snapshotComposeNode, state)
                    return@repeatGestures
                }
            }
            // A precise event that failed the flag test or already has a handled change ends here,
            // so it never reaches the touch handler.
            if (isPrecise(state)) {
                return@repeatGestures
            }
            handleTouchGesture(source, state)
        }
    }
}
