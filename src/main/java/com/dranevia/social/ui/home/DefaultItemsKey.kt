/*
 * Key function that returns null for every item, whatever it is.
 */
package com.dranevia.social.ui.home

object DefaultItemsKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
