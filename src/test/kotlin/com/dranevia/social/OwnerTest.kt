package com.dranevia.social

import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Session
import com.dranevia.social.ui.engage.EmApi
import com.dranevia.social.ui.engage.devNum
import com.dranevia.social.ui.owner.OwnerDeleteData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 80–83 through the data layer: an owner (the server's setting) and plain users on the stub server. */
class OwnerTest : AppTest() {
    private fun owner(name: String) { server.gates.setRole(name, "owner"); io { AuthRepo.signUp(name, PASSWORD, "Owner", 1990, emptyList()) } }
    private fun user(name: String): String { io { Session.signOut(); AuthRepo.signUp(name, PASSWORD, "User", 1995, emptyList()) }; return Session.uid!! }

    /** Job 80: the dashboard counts are the server's real users and posts; a plain user gets no stats (the gate holds). */
    @Test fun dashboardCountsAndGate() {
        user("pat_dash"); io { Ops.createPost(Ops.Draft(text = "Low tide")) }
        assertEquals(-1L, io { OwnerData.stats() }.users)
        io { Session.signOut() }; owner("own_dash")
        val s = io { OwnerData.stats() }
        assertEquals(server.store.col("users").size.toLong(), s.users)
        assertTrue(s.postsToday >= 1)
    }

    /** Job 81: the owner suspends a user, whose role then reads suspended, and lifts it. */
    @Test fun suspendAndLift() {
        val uid = user("sam_susp"); io { Session.signOut() }; owner("own_susp")
        io { OwnerData.suspend(uid, System.currentTimeMillis() + 3_600_000L) }
        switchTo("sam_susp"); assertTrue(Session.role.suspended)
        switchTo("own_susp"); io { OwnerData.suspend(uid, null) }
        switchTo("sam_susp"); assertFalse(Session.role.suspended)
    }

    /** Job 82: a beta granted to one user is listed with that grant. */
    @Test fun betaGrant() {
        server.gates.addBeta("ripple.tide_map", "Tide map")
        val uid = user("bea_beta"); io { Session.signOut() }; owner("own_beta")
        val admin = io { OwnerData.betaGrant("ripple.tide_map", uid, true) }
        assertTrue(admin.features.single { it.id == "ripple.tide_map" }.grants.any { it.uid == uid })
    }

    /** Job 83: bulk delete of one user's posts; they are gone afterwards. */
    @Test fun bulkDelete() {
        val uid = user("dee_del")
        val id = io { Ops.createPost(Ops.Draft(text = "one")); Ops.createPost(Ops.Draft(text = "two")) }
        io { Session.signOut() }; owner("own_del")
        assertEquals(2, io { OwnerDeleteData.list(uid, "all", null) }.third)
        assertEquals(2, io { OwnerDeleteData.deleteAll(uid, "all") { } })
        assertNull(io { Feeds.post(id, true) })
        assertEquals(0, io { OwnerDeleteData.list(uid, "all", null) }.third)
    }

    /** Job 85: at level 2 only the owner writes; a user's post is refused with the level's message until it is lifted. */
    @Test fun emergencyLevelMakesTheAppReadOnly() {
        user("pat_em"); io { Session.signOut() }; owner("own_em")
        io { EmApi.level(mapOf("level" to 2, "message" to "Storm repairs")) }
        assertEquals(2L, devNum(io { EmApi.overview() }["level"]))
        io { Ops.createPost(Ops.Draft(text = "The owner still posts")) }
        switchTo("pat_em")
        assertEquals("Storm repairs", runCatching { io { Ops.createPost(Ops.Draft(text = "Refused")) } }.exceptionOrNull()?.message)
        switchTo("own_em"); io { EmApi.level(mapOf("level" to 0)) }
        switchTo("pat_em"); io { Ops.createPost(Ops.Draft(text = "Back to normal")) }
    }
}
