/*
 * Turns an item-based key function into an index-based one by applying key to items[i].
 */
package com.dranevia.social.ui.u4fixes.report

private class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Map<String, Any?>>,
) : (Int) -> Any? { override fun invoke(i: Int): Any? = key(items[i]) }
