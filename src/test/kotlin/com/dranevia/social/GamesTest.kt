package com.dranevia.social

import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.Api
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Session
import com.dranevia.social.ui.games.WaveCheckException
import com.dranevia.social.ui.games.WaveRules
import com.dranevia.social.ui.games.WaveStore
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The games through WaveStore, WaveRules and the WaveSession bridge, on the stub server. */
class GamesTest : AppTest() {
    private val ctx get() = ApplicationProvider.getApplicationContext<android.content.Context>()

    private fun wave(name: String, files: Map<String, String>) = File(ctx.cacheDir, name).also { f ->
        ZipOutputStream(f.outputStream()).use { z -> files.forEach { (k, v) -> z.putNextEntry(ZipEntry(k)); z.write(v.toByteArray()); z.closeEntry() } }
    }
    private val manifest = """{"format":1,"id":"tidepool","name":"Tide Pool","author":"Ana","version":"1.0","entry":"index.html","mode":"2d","orientation":"portrait","players":"1"}"""

    /** A good .wave uploads and is listed under My games; a zip without manifest is refused on the device. */
    @Test fun uploadShowsInMineAndBrokenZipRefused() {
        io { AuthRepo.signUp("gia_up", PASSWORD, "Gia", 1996, emptyList()) }
        val good = wave("good.wave", mapOf("manifest.json" to manifest, "index.html" to "<html></html>"))
        WaveRules.check(good)
        io { WaveStore.upload(good, "first build") }
        assertTrue(io { WaveStore.mine() }.first.any { it.id == "tidepool" && it.pendingBuild != null })
        val bad = wave("bad.wave", mapOf("index.html" to "<html></html>"))
        val e = runCatching { WaveRules.check(bad) }.exceptionOrNull()
        assertTrue(e is WaveCheckException)
        assertEquals("manifest.json is missing from the top of the bundle", e!!.message)
    }

    /** A challenges B in their DM; B sees the match and moves; A gets the move. */
    @Test fun challengeInChat() {
        io { AuthRepo.signUp("ben_wave", PASSWORD, "Ben", 1994, emptyList()) }
        val b = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp("ana_wave", PASSWORD, "Ana", 1995, emptyList()) }
        val chat = io { Chats.openDm(b) }
        val m = io { WaveStore.challenge("b.tap", chat) }
        switchTo("ben_wave")
        assertEquals("open", io { WaveStore.match(m.id, 0) }.first.status)
        assertEquals(1, io { WaveStore.move(m.id, mapOf("x" to 1), 0) })
        assertEquals(null, io { WaveStore.move(m.id, mapOf("x" to 2), 0) }) // stale base: conflict
        switchTo("ana_wave")
        assertEquals(1, io { WaveStore.match(m.id, 0) }.second.single().seat)
    }
    /** The shelf reads the bundled index; a score played in the built-in game shows on its leaderboard. */
    @Test fun builtinScoreOnLeaderboard() {
        assertEquals("Tide Tap", WaveStore.builtins(ctx).single { it.id == "b.tap" }.name)
        io { AuthRepo.signUp("lia_play", PASSWORD, "Lia", 1997, emptyList()) }
        io { WaveStore.submitScore("b.tap", 42); WaveStore.submitScore("b.tap", 17) } // only the best stays
        val (rows, me) = io { WaveStore.leaderboard("b.tap", false) }
        assertEquals(listOf(42L to "lia_play"), rows.map { it.score to it.username })
        assertEquals(1L, (me!!["rank"] as Number).toLong())
    }

    /** A developer approves a waiting build from the queue and the game goes live; others can't review. */
    @Test fun developerReview() {
        io { AuthRepo.signUp("rio_make", PASSWORD, "Rio", 1993, emptyList()) }
        io { WaveStore.upload(wave("reef.wave", mapOf("manifest.json" to manifest.replace("tidepool", "reefrun"), "index.html" to "<p>")), "") }
        assertTrue(runCatching { io { WaveStore.queue() } }.isFailure)
        server.gates.setDev("dev_rev", true)
        io { Session.signOut(); AuthRepo.signUp("dev_rev", PASSWORD, "Dev", 1990, emptyList()) }
        val build = io { WaveStore.game("reefrun") }.first!!.pendingBuild!!["id"] as String
        io { WaveStore.review("reefrun", build, true, "") }
        assertEquals("live", io { WaveStore.library() }.single { it.id == "reefrun" }.status)
    }

    /** Kelp Dash, opened before the app was closed, is still in the offline history after Shoal Run is opened on the next start. */
    @Test fun offlineHistoryKeepsAGameFromBeforeARestart() {
        io { AuthRepo.signUp("oda_hist", PASSWORD, "Oda", 1996, emptyList()) }
        for (id in listOf("kelpdash", "shoalrun")) io { WaveStore.upload(wave("$id.wave", mapOf("manifest.json" to manifest.replace("tidepool", id), "index.html" to "<p>")), "") }
        // What the app stored before it was closed, and reads when it starts again.
        val prefs = ctx.getSharedPreferences("waves", 0)
        prefs.edit().putString("snaps", """{"kelpdash":${io { Api.get("/v1/games/kelpdash") }}}""").commit()
        WaveStore.load(ctx)
        WaveStore.remember(io { WaveStore.game("shoalrun") }.first!!)
        assertEquals(setOf("kelpdash", "shoalrun"), Api.json.parseToJsonElement(prefs.getString("snaps", null)!!).jsonObject.keys)
    }
}
