/*
 * Item function that ignores its argument and always returns null.
 */
package com.dranevia.social.ui.u2

internal object SoundingsKeyDefault : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? {
        return null
    }
}
