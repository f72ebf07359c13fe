package com.dranevia.social

import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Media
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.Stories
import com.dranevia.social.data.StorySpec
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 19: stories through the data layer the story row and viewer call. */
class CreateTest : AppTest() {
    /** Job 19: B sees A's story in the row, views, reacts and replies; A sees who viewed, pins and deletes it. */
    @Test fun storyViewReactReply() {
        io { AuthRepo.signUp("ana_story", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        io { Stories.create(StorySpec("story1", "friends", "Dawn"), Media("image", "u/x.jpg", "pub")) }
        io { Session.signOut(); AuthRepo.signUp("ben_story", PASSWORD, "Ben", 1994, emptyList()) }
        io { Ops.follow(Feeds.user(a, refresh = true)!!, true) }
        val story = io { Stories.rings() }.single { it.authorId == a }.stories.single()
        io { Stories.view(story); Stories.react(story, "🔥"); Stories.reply(story, "Lovely") }
        val dm = io { Chats.openDm(a) }
        assertTrue(io { Chats.messages(dm).first() }.any { it.type == "story_reply" && it.text == "Lovely" })
        switchTo("ana_story")
        assertEquals("🔥", io { Stories.viewers("story1") }.single().second)
        io { Stories.setHighlight(story, true) }
        assertEquals(listOf("story1"), io { Stories.highlights(a) }.map { it.id })
        io { Stories.delete(story) }
        assertTrue(io { Stories.rings() }.isEmpty())
    }
}
