/*
 * Gives a null content type for every item, whatever the item is.
 */
package com.dranevia.social.ui.u4fixes.report

// Default content type for the shared-history items: none.
object SharedHistoryItemsDefault1 : kotlin.jvm.functions.Function1<Any?, Nothing?> {
    override fun invoke(item: Any?): Nothing? = null
}
