package com.dranevia.social

import com.dranevia.social.data.Api
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.ProfileData
import com.dranevia.social.data.Session
import com.dranevia.social.ui.engage.SocialApi
import com.dranevia.social.ui.profile.nameProblem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 36, 37, 39, 41, 42, 45–47 through the data layer, as two users A and B on the stub server. */
class ProfileTest : AppTest() {
    /** Job 36 and 37: A edits the profile; B follows A, A's follower count rises and A is in B's following list. */
    @Test fun editThenFollow() {
        io { AuthRepo.signUp("ana_edit", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        io { Ops.updateProfile(mapOf("displayName" to "Ana Waves", "bio" to "Tide pools", "links" to listOf(mapOf("label" to "Site", "url" to "https://example.org")))) }
        val me = io { Feeds.user(a, refresh = true) }!!
        assertEquals("Ana Waves", me.displayName); assertEquals("Tide pools", me.bio); assertEquals(1, me.links.size)
        io { Session.signOut(); AuthRepo.signUp("ben_edit", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Ops.follow(me, true) }
        assertEquals(1L, io { Feeds.user(a, refresh = true) }!!.counts.followers)
        assertTrue(io { Feeds.followList(b, false) }.any { it.uid == a })
    }

    /** Job 41: B asks A a question and A answers it. */
    @Test fun askAndAnswer() {
        io { AuthRepo.signUp("ana_ask", PASSWORD, "Ana", 1995, emptyList()); SocialApi.putMySocial(mapOf("askMe" to mapOf("on" to true))) }
        val a = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ben_ask", PASSWORD, "Ben", 1994, emptyList()); SocialApi.askQuestion(a, "Best tide pool?", false) }
        switchTo("ana_ask")
        val ask = io { SocialApi.myAsks("new") }.single()
        io { SocialApi.answer(ask.id, "The north cove") }
        assertEquals("The north cove", io { SocialApi.userAsks(a) }.single().answer)
    }

    /** Jobs 45–47: A creates a restricted Pool, B requests to join, A approves, B posts in it. */
    @Test fun poolJoinRequestApproved() {
        io { AuthRepo.signUp("ana_pool", PASSWORD, "Ana", 1995, emptyList()) }
        val cid = io { Ops.createCommunity("TidePool", "Rock pools", "restricted", listOf("Be kind"), false) }
        io { Session.signOut(); AuthRepo.signUp("ben_pool", PASSWORD, "Ben", 1994, emptyList()); ProfileData.requestJoin(cid) }
        val b = Session.uid!!
        switchTo("ana_pool")
        assertTrue(io { ProfileData.joinRequests(cid) }.any { it.uid == b })
        io { ProfileData.approveJoin(cid, b) }
        switchTo("ben_pool")
        assertTrue(io { ProfileData.isMember(cid) })
        val id = io { Ops.createPost(Ops.Draft(text = "Hello pool", communityId = cid)) }
        assertTrue(io { ProfileData.queue(cid) }.any { it.id == id })
    }

    /** Job 42: A posts a bulletin, B likes it; a poll with one option is refused. */
    @Test fun bulletinLiked() {
        io { AuthRepo.signUp("ana_bul", PASSWORD, "Ana", 1995, emptyList()) }
        val a = Session.uid!!
        val id = io { SocialApi.createBulletin(Ops.newId(), "Low tide at six", emptyList(), null, 24) }.id
        val err = runCatching { io { SocialApi.createBulletin(Ops.newId(), "Poll", emptyList(), listOf("Yes"), 24) } }.exceptionOrNull()
        assertEquals("A poll needs 2 to 4 options", err?.message)
        io { Session.signOut(); AuthRepo.signUp("ben_bul", PASSWORD, "Ben", 1994, emptyList()); SocialApi.likeBulletin(id, true) }
        val b = io { SocialApi.bulletins(a).first }.single()
        assertEquals(1L, b.likes); assertTrue(b.liked)
    }

    /** Job 39: B views A's post; A's Depth Gauge counts the view and the post as a top post. */
    @Test fun gaugeCountsViews() {
        io { AuthRepo.signUp("ana_gauge", PASSWORD, "Ana", 1995, emptyList()) }
        val id = io { Ops.createPost(Ops.Draft(text = "Tide chart")) }
        io { Session.signOut(); AuthRepo.signUp("ben_gauge", PASSWORD, "Ben", 1994, emptyList()); Api.post("/v1/posts/$id/view") }
        switchTo("ana_gauge")
        val g = io { SocialApi.gauge(7) }
        assertEquals(1L, g.views); assertEquals(id, g.top.single().post.id)
    }

    /** A harmless mistake the code checks for: a display name claiming verification is refused with its message. */
    @Test fun verifiedWordInNameIsRefused() {
        assertEquals("Names can't include “verified”, “official” or “certified”", nameProblem("Official Ana"))
    }

}
