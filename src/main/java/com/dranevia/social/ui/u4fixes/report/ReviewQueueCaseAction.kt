/*
 * Opens the case page when invoked, passing the map's id, or an empty string when there is no id.
 */
package com.dranevia.social.ui.u4fixes.report

import com.dranevia.social.data.str
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

internal class ReviewQueueCaseAction(private val c: Map<String, Any?>) : () -> Unit {
  override fun invoke() {
    Nav.push(Screen.PageArg("u4r/case", str(c["id"]) ?: ""))
  }

}
