/*
 * Click callback that opens a settings section by its id.
 */
package com.dranevia.social.ui.settings

class SectionOpenAction(
    private val section: SectionDef
) : (() -> Unit) {
    override fun invoke() {
        open(section.id)
    }
}
