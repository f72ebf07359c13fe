/*
 * A one-argument function that ignores its input and always returns null.
 */
package com.dranevia.social.ui.engage

internal object EngageLogNullKey : Function1<Any?, Any?> {
    override operator fun invoke(
        it: Any?
    ) = null
}
