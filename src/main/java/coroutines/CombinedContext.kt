/*
 * An immutable linked chain of context elements, with the newest element at the head and older
 * elements reached through [left]. Lookups, size and containment walk the chain with loops instead
 * of recursion. `plus` and `toString` fold with [FoldOperation], which removes duplicate keys and
 * keeps the interceptor outermost.
 */
package coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/** Context made of an [element] added onto a [left] context. */
public class CombinedContext(
    public val element: Element,
    public val left: CoroutineContext
) : CoroutineContext, Serializable {

    public override operator fun <E : Element> get(key: Key<E>): E? {
        var cur: CombinedContext = this
        while (true) {
            // The head is checked before [left], so an element nearer the head shadows any deeper
            // one with the same key.
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
                continue
            }
            return next[key]
        }
    }

    public override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyContext) this
        else context.fold<Any?>(this, FoldOperation(1)) as CoroutineContext

    private fun size(): Int {
        var cur: CombinedContext = this
        // Starts at 2 because the innermost [left] is counted as a single element. For Combined(a,
        // Combined(b, c)) the loop ends at 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun containsAll(context: CombinedContext): Boolean {
        var cur: CombinedContext = context
        while (true) {
            if (!contains(
                    cur.element
                )
            ) return false
            val next = cur.left
            // This branch treats the innermost [left] as an Element.
            if (next !is CombinedContext) return contains(
                next as Element
            )
            cur = next
        }
    }

    private operator fun contains(element: Element): Boolean =
        get(element.key) == element

    /**
     * Matching size plus every element of this chain found in the other makes equality ignore
     * order.
     */
    public override operator fun equals(other: Any?): Boolean =
        this === other ||
            other is CombinedContext &&
            other.size() == size() &&
            other.containsAll(
                this
            )

    /**
     * A plain sum, so the hash does not depend on element order either. Combined(a, b) and
     * Combined(b, a) hash the same.
     */
    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override fun minusKey(key: Key<*>): CoroutineContext =
        if (element[key] != null) left
        else left.minusKey(key).let {
            // The identity checks avoid building a new node when nothing was removed. If the rest
            // became empty, only [element] remains.
            when {
                it === left -> this
                it === EmptyContext -> element
                else -> CombinedContext(element, it)
            }
        }

    public override fun toString(): String =
        buildString {
            append("[")
            append(fold<Any?>("", FoldOperation(0)) as String)
            append("]")
        }
}
