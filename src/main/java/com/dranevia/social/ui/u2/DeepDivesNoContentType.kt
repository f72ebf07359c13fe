/*
 * Content-type function that maps every item to null, so all items share one type.
 */
package com.dranevia.social.ui.u2

object DeepDivesNoContentType : Any(), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Nothing? = null
}
