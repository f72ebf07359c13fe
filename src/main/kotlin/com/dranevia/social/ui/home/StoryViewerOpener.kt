/*
 * Holds the ring list and one ring, so the tap action can be passed around as a plain () -> Unit.
 */
package com.dranevia.social.ui.home

import com.dranevia.social.data.Stories
import com.dranevia.social.ui.Nav
import com.dranevia.social.ui.Screen

// Opens the story viewer over all rings, starting at this ring's author.
private class StoryViewerOpener(
    private val allIds: List<String>,
    private val ring: Stories.Ring,
) : () -> Unit {
    override fun invoke() {
        Nav.push(Screen.StoryViewer(allIds, ring.authorId))
    }
}
