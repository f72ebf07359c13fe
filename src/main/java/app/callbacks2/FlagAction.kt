/*
 * Zero-argument action whose constructor picks its form: one stores the flag into recv.a and then
 * runs recv.c if set, the other runs the lambda only when the flag is true.
 */
package app.callbacks2

class FlagAction private constructor(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) : (() -> Any?) {
    constructor(target: d.e_2, flag: Boolean) : this(0, target, flag)
    constructor(flag: Boolean, target: () -> Any?) : this(1, target, flag)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val recv = target as d.e_2
            // The flag is stored before the callback runs, so the callback sees the new value.
            recv.a = flag
            val callback = recv.c
            if (callback != null) {
                (callback as () -> Any?).invoke()
            }
            Unit
        }
        else -> {
            if (flag) {
                val recv = target as (() -> Any?)
                recv()
            }
            Unit
        }
    }
}
