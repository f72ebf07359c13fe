/*
 * Wraps one deferred call in a zero-argument function so it can be stored and run later. The
 * [payload] is cast on every [invoke] call according to [kind], so a payload of the wrong type
 * fails only when the action runs.
 */
package flow

import slots.Bounds
import slots.Mailbox

/**
 * Deferred `() -> Any` action. [kind] selects what [invoke] does:
 *  - kind=0: `resolver.resolve(arg)` on the [CacheSizeChange] payload.
 *  - kind=1: runs the `(Int) -> Unit` payload with [arg].
 *  - kind=2: grows the [Mailbox] payload's slots when [arg] is not
 *    within its store's count ([Bounds.isWithin] false).
 */
class DeferredAction(
    val arg: Int,
    val kind: Int,
    val payload: Any
) : Function0<Any> {

    /**
     * Fixes [kind] at 2, so a [Mailbox] built this way always reaches the slot-growing branch.
     */
    constructor(arg: Int, mailbox: Mailbox) : this(arg, 2, mailbox)

    override operator fun invoke(): Any = when (kind) {
        0 -> (payload as CacheSizeChange).resolver.resolve(arg)
        1 -> {
            @Suppress("UNCHECKED_CAST")
            (payload as (Int) -> Unit).invoke(arg)
            Unit
        }
        else -> {
            val mailbox = payload as Mailbox
            val size = mailbox.store.count()
            if (!Bounds.isWithin(arg, size)) {
                // Called only when the index falls outside the current count, so indices already
                // in range cause no work.
                mailbox.ensureSlot(arg)
            }
            Unit
        }
    }
}
