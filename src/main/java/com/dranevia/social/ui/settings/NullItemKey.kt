/*
 * One instance serves every caller, and its argument is never read.
 */
package com.dranevia.social.ui.settings

/**
 * Default per-item lambda that yields null for every item.
 */
@Suppress("UNUSED_PARAMETER")
object NullItemKey : ((Any?) -> Any?) {
    override fun invoke(p1: Any?): Any? = null
}
