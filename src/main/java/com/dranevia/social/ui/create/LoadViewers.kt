package com.dranevia.social.ui.create

import Q0.MutableState

import com.dranevia.social.data.Stories
import com.dranevia.social.data.Story

/** Resolve who's seen this story, for the viewer list. */
internal suspend fun loadViewers(story: Story, viewers: MutableState<List<ProfileMini>>) {
    viewers.value = Stories.viewers(story.id)
}
