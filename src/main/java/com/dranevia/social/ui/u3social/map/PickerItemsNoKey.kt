/*
 * Returns null for any item, so no item receives a key of its own.
 */
package com.dranevia.social.ui.u3social.map

private object PickerItemsNoKey : Function1<Any?, Void?> {

    override fun invoke(i: Any?): Void? {
        return null
    }
}
