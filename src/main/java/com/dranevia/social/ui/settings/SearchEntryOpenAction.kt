/*
 * Click callback that opens the section a search entry belongs to.
 */
package com.dranevia.social.ui.settings

class SearchEntryOpenAction(
    private val entry: SearchEntry
) : (() -> Unit) {
    override fun invoke() {
        open(entry.sectionId)
    }
}
