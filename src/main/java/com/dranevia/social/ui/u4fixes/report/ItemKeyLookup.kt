/*
 * An item-to-key function that returns null for every item.
 */
package com.dranevia.social.ui.u4fixes.report

private object ReportItemsNullKey : (Any?) -> Any? { override fun invoke(item: Any?): Any? = null }
