/*
 * Lets one class serve as four different one-argument callbacks: kind picks the target, value is
 * the captured argument, and the call argument is cast to the type that target expects.
 */
package com.dranevia.social.ui.u5b

import X5.j

import kotlin.jvm.internal.v_2

import org.json.JSONObject

/** Single-argument function that forwards to one of several lambda bodies, selected by [kind]. */
class SelectorFunction(private val kind: Int, private val value: Any?) : ((Any?) -> Any?) {
    /**
     * Any kind other than 0, 1 or 2 falls through to expandMatch, and a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> `CamProKt$FocusRing$4$1$1`.focusRingBody(value as () -> Any?, p0 as i1.c_2)
        1 -> LinkCleaner.cleanMatch(value as v_2, p0 as j)
        2 -> Snippets.parseSnip(value as JSONObject, p0 as String)
        else -> Snippets.expandMatch(value as LinkedHashMap<*, *>, p0 as j)
    }
}
