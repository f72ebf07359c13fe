/*
 * Adapts a per-item content-type function to an index, looking up items[i] before calling it.
 */
package com.dranevia.social.ui.u2

class ItemContentTypeLambda(private val contentType: (Any?) -> Any?, private val items: List<Any?>) :
            (Int) -> Any? {
            override fun invoke(i: Int): Any? = contentType(items[i])
        }
