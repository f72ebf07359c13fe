/*
 * Function object that ignores its argument and always returns null.
 */
package com.dranevia.social.ui.u3social

private object NullItemLambda : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
