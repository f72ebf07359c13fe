package com.dranevia.social

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.test.core.app.ApplicationProvider
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Chats
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.ui.u3social.live.LiveApi
import com.dranevia.social.ui.u3social.live.LiveLocationService
import com.dranevia.social.ui.u3social.live.Locator
import com.dranevia.social.ui.u3social.live.lightLantern
import com.dranevia.social.ui.u3social.map.MapTiles
import com.dranevia.social.ui.u3social.map.RippleMapApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The Tide Map and live location through RippleMapApi, LiveApi and MapTiles, on the stub server. */
class MapTest : AppTest() {
    private fun fix(lat: Double, lng: Double) = Location("gps").apply { latitude = lat; longitude = lng; accuracy = 12f }

    /** Two mutual friends: [a] and [b] follow each other, with the map beta granted to everyone. */
    private fun friends(a: String, b: String): String {
        server.gates.addBeta("ripple.tide_map", "Tide Map", everyone = true)
        io { AuthRepo.signUp(b, PASSWORD, b.replaceFirstChar { it.uppercase() }, 1994, emptyList()) }
        val bid = Session.uid!!
        io { Session.signOut(); AuthRepo.signUp(a, PASSWORD, a.replaceFirstChar { it.uppercase() }, 1995, emptyList()) }
        io { Ops.follow(Feeds.user(bid)!!, true) }
        val aid = Session.uid!!
        switchTo(b); io { Ops.follow(Feeds.user(aid)!!, true) }
        return bid
    }

    /** B shares and goes live; A sees B's pin with status; submerged or picked-out, B is gone. */
    @Test fun friendPinOnMap() {
        val bid = friends("ama_map", "ben_map")
        assertEquals(false, io { RippleMapApi.load() }.sharing)
        io { RippleMapApi.update(mapOf("sharing" to true, "status" to mapOf("emoji" to "☕", "text" to "Coffee?"))) }
        assertTrue(io { LiveApi.position(fix(50.378, -4.128), 80) }.stored)
        assertTrue(io { LiveApi.goLive(60) }.live)
        switchTo("ama_map")
        val pin = io { RippleMapApi.friends() }.single()
        assertEquals(bid to 50.378, pin.user.uid to pin.lat)
        assertEquals("☕ Coffee?", pin.status?.label)
        assertTrue(pin.live)
        switchTo("ben_map")
        io { RippleMapApi.update(mapOf("audience" to "list", "allow" to emptyList<String>())) }
        switchTo("ama_map")
        assertTrue(io { RippleMapApi.friends() }.isEmpty())
    }

    /** B lights a Lantern in their chat; A sees it there with B's spot; someone outside the chat can't. */
    @Test fun lanternInChat() {
        val bid = friends("ada_lan", "bo_lan")
        switchTo("ada_lan")
        val chat = io { Chats.openDm(bid) }
        switchTo("bo_lan")
        io { LiveApi.lanternStart(chat, 60) }
        assertTrue(io { LiveApi.position(fix(50.37, -4.14), null) }.lantern)
        switchTo("ada_lan")
        val l = io { LiveApi.lantern(chat) }.items.single()
        assertEquals(bid to 50.37, l.uid to l.lat)
        io { Session.signOut(); AuthRepo.signUp("cy_lan", PASSWORD, "Cy", 1990, emptyList()) }
        assertEquals(403, (runCatching { io { LiveApi.lantern(chat) } }.exceptionOrNull() as ApiException).code)
    }

    /** Lighting a Lantern (permission granted) starts the foreground LiveLocationService. */
    @Test fun lanternStartsService() {
        val bid = friends("eli_svc", "fay_svc")
        switchTo("eli_svc")
        val chat = io { Chats.openDm(bid) }
        switchTo("fay_svc")
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        io { LiveApi.lightLantern(app, chat, 60) }
        val started = shadowOf(app).nextStartedService
        assertEquals(LiveLocationService::class.java.name, started.component?.className)
    }

    /** With the fused provider listed before GPS, the fresh fix still comes from GPS, not the coarse fused one. */
    @Test fun currentFixFromGps() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.FUSED_PROVIDER, true)
        lm.simulateLocation(fix(50.378, -4.128))
        lm.simulateLocation(Location(LocationManager.FUSED_PROVIDER).apply { latitude = 50.4; longitude = -4.1; accuracy = 900f })
        assertEquals(LocationManager.GPS_PROVIDER, onIo { Locator.current(app) }?.provider)
    }

    /** The map's tiles: the stand-in tile host's vector tile is fetched, decoded and drawn by MapTiles. */
    @Test fun tilesRender() {
        System.setProperty("ripple.tileUrl", "http://127.0.0.1:${server.port}/tiles/planet")
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        val img = io { MapTiles.load(ctx, false, 13, 4001, 2764, 256) }
        assertNotNull(img)
        assertEquals(256, img!!.width)
    }
}
