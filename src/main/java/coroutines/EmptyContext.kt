/*
 * Singleton context with no elements that acts as the identity value for combining contexts.
 * [FoldOperation] and [CombinedContext] test for it by reference (`===`), so it must stay a single
 * object.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/** Context without any elements. */
object EmptyContext : CoroutineContext, Serializable {

    /**
     * Having no elements, it skips the operation entirely and returns the start value unchanged.
     */
    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

    /**
     * Adding to an empty context just yields the other context, so nothing is wrapped.
     */
    public override fun plus(context: CoroutineContext): CoroutineContext = context

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

    override fun hashCode(): Int = 0

    override fun toString(): String = "EmptyCoroutineContext"

    private fun readResolve(): Any = EmptyContext
}
