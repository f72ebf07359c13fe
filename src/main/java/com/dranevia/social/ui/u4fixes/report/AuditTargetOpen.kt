/*
 * A click handler for an audit entry: a target such as "case:42" pushes the "u4r/case" page with
 * argument "42", while any other target, or none, does nothing.
 */
package com.dranevia.social.ui.u4fixes.report

import com.dranevia.social.data.str
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal class AuditTargetOpen(private val e: Map<String, Any?>) : () -> Unit {
    override fun invoke() {
        val t = str(e["target"])
        if (t != null && t.startsWith("case:")) Nav.push(Screen.PageArg("u4r/case", t.removePrefix("case:")))
    }
}
