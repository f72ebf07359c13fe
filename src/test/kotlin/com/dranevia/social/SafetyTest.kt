package com.dranevia.social

import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Beta
import com.dranevia.social.data.Session
import com.dranevia.social.data.str
import com.dranevia.social.ui.u3social.BetaHubApp
import com.dranevia.social.ui.u4fixes.report.ReportApi
import com.dranevia.social.ui.u4fixes.report.ReportTarget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Jobs 72–74 and 77–78 through ReportApi and Beta on the stub server. */
class SafetyTest : AppTest() {
    /** Jobs 72–74: a report shows under My reports; a moderator acts on its case and the report changes state. */
    @Test fun reportQueueAction() {
        io { AuthRepo.signUp("owen_rep", PASSWORD, "Owen", 1990, emptyList()) }
        val owner = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("rita_rep", PASSWORD, "Rita", 1992, emptyList()) }
        val target = ReportTarget("post", "post-1", owner, "@owen_rep", "rude words")
        assertEquals("Thanks — we got your report.", io { ReportApi.send(target, "harassment", "mean", false, false, "ripple") }.message)
        assertEquals("open", str(io { ReportApi.mine() }.single()["status"]))
        io { Session.signOut(); AuthRepo.signUp("mo_rep", PASSWORD, "Mo", 1988, emptyList()) }
        server.gates.setRole("mo_rep", "mod")
        val case = com.dranevia.social.data.list(io { ReportApi.queue("open", null) }["items"]).map { com.dranevia.social.data.map(it) }.single()
        io { ReportApi.act(str(case["id"])!!, mapOf("action" to "warn", "message" to "Be kind")) }
        switchTo("rita_rep")
        assertEquals("actioned", str(io { ReportApi.mine() }.single()["status"]))
        switchTo("owen_rep")
        assertTrue(io { ReportApi.warnings() }.toString().contains("Be kind"))
    }

    /** The harmless mistakes the code checks: a report with no reason, and the queue for a non-moderator. */
    @Test fun refusals() {
        io { AuthRepo.signUp("nina_rep", PASSWORD, "Nina", 1993, emptyList()) }
        val e = runCatching { io { ReportApi.send(ReportTarget("post", "p2"), "", "", false, false, "ripple") } }.exceptionOrNull()
        assertEquals("Pick a reason", (e as ApiException).message)
        assertEquals(403, (runCatching { io { ReportApi.queue("open", null) } }.exceptionOrNull() as ApiException).code)
    }

    /** Jobs 77–78: a granted beta shows in the hub and turning it on turns its feature on. */
    @Test fun betaHubTurnOn() {
        server.gates.addBeta(Beta.FOCUS, "Focus timer", "A gentle timer", users = listOf("bea_beta"))
        io { AuthRepo.signUp("bea_beta", PASSWORD, "Bea", 1997, emptyList()) }
        onIo { Beta.refresh() }
        assertTrue(BetaHubApp.features().any { it.id == Beta.FOCUS })
        assertTrue(!Beta.on(Beta.FOCUS)) // Focus is opt-in
        Beta.setLocal(Beta.FOCUS, true)
        assertTrue(BetaHubApp.isOnNow(Beta.FOCUS))
    }
}
