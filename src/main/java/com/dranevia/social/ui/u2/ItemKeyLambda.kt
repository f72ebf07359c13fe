/*
 * Adapts a per-item key function to an index by looking up items[i] first.
 */
package com.dranevia.social.ui.u2

class ItemKeyLambda(private val key: (Any?) -> Any, private val items: List<Any?>) :
            (Int) -> Any {
            override fun invoke(i: Int): Any = key(items[i])
        }
