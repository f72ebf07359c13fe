/*
 * Turns a person map into a click callback; when str finds no id, the click does nothing.
 */
package com.dranevia.social.ui.u4fixes.report

import com.dranevia.social.data.str

/**
 * `onClick` for a person row: hands the person's id to [onPick], if the
 * person has one.
 */
class PickPersonAction(
    private val u: Map<String, Any?>,
    private val onPick: (String) -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        str(u["id"])?.let { onPick(it) }
    }
}
