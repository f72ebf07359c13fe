/*
 * A singleton, so every use shares one instance; the argument is ignored.
 */
package com.dranevia.social.ui.u2

/** Always-null default lambda of `items(...)` on the sound page. */
private object NullKeyFunction : Function1<Any?, Nothing?> {

    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
