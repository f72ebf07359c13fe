/*
 * Wraps the identity endpoints as suspend calls that return typed models. Each call sends a
 * request through Api and reads the "items" list or the top-level map from the response. Private
 * parse helpers then turn the loose maps into InviteCode, PersonIdentity, MyFlair and LockStatus.
 * The helpers share no state between calls, so each result reflects only its own response. Every
 * owner mutation of a person returns the re-parsed PersonIdentity, so callers can replace their
 * copy directly.
 */
package com.dranevia.social.ui.engage

import com.dranevia.social.data.Api
import com.dranevia.social.data.bool
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.ms
import com.dranevia.social.data.str
import kotlinx.serialization.json.JsonObject
import java.net.URLEncoder

/** Thin, typed wrappers over the identity endpoints. */
object IdentityApi {
    /** Flair items keyed by id, with their display labels. */
    val FLAIR_ITEMS = listOf(
        "anim" to "Animated picture",
        "effect" to "Effects",
        "name" to "Name colour",
        "font" to "Name font",
    )

    /**
     * Grant flags and lists come from the nested "grants" object, while revoked and usable are
     * read at the top level. A missing code or note becomes an empty string. Counts are read with
     * ms and narrowed with toInt.
     */
    private fun parseInvite(m: Map<String, Any?>): InviteCode {
        val grants = map(m["grants"])
        return InviteCode(
            code = str(m["code"]).orEmpty(),
            dev = bool(grants["dev"]),
            stamp = bool(grants["stamp"]),
            ribbons = list(grants["ribbons"]).mapNotNull { str(it) },
            flair = list(grants["flair"]).mapNotNull { str(it) },
            maxUses = ms(m["maxUses"]).toInt(),
            uses = ms(m["uses"]).toInt(),
            expiresAt = ms(m["expiresAt"]),
            note = str(m["note"]).orEmpty(),
            revoked = bool(m["revoked"]),
            usable = bool(m["usable"]),
        )
    }

    private fun parsePerson(resp: JsonObject): PersonIdentity {
        // A null body becomes an empty map, so every field falls back to what the helpers return
        // for absent keys.
        val b = Api.map(resp).orEmpty()
        // Only dev, stamp and owner sit under "access". Ribbons and grants are top-level lists.
        val a = map(b["access"])
        return PersonIdentity(
            user = map(b["user"]),
            dev = bool(a["dev"]),
            stamp = bool(a["stamp"]),
            owner = bool(a["owner"]),
            ribbons = list(b["ribbons"]).mapNotNull { str(it) },
            grants = list(b["grants"]).mapNotNull { str(it) },
        )
    }

    // ── ribbons ──

    suspend fun ribbons(): List<Pair<Ribbon, Long>> {
        val r = Api.get("/v1/owner/ribbons")
        // Items that Ribbon.of rejects are dropped. The holder count is read from the same element
        // and paired with its ribbon.
        return list(Api.map(r)?.get("items")).mapNotNull { el ->
            val rb = Ribbon.of(el) ?: return@mapNotNull null
            rb to ms(map(el)["holders"])
        }
    }

    suspend fun createRibbon(ribbon: Ribbon) = Api.post("/v1/owner/ribbons", ribbon.toMap())

    /**
     * The id in the path selects the ribbon, and toMap supplies the new field values.
     */
    suspend fun editRibbon(ribbon: Ribbon) = Api.patch("/v1/owner/ribbons/${ribbon.id}", ribbon.toMap())

    suspend fun deleteRibbon(id: String) = Api.delete("/v1/owner/ribbons/$id")

    suspend fun holders(id: String): List<Map<String, Any?>> {
        val r = Api.get("/v1/owner/ribbons/$id/holders")
        return list(Api.map(r)?.get("items")).map { map(it) }
    }

    // ── invites ──

    suspend fun invites(): List<InviteCode> {
        val r = Api.get("/v1/owner/invites")
        return list(Api.map(r)?.get("items")).map { parseInvite(map(it)) }
    }

    suspend fun createInvite(body: Map<String, Any?>): InviteCode {
        val r = Api.post("/v1/owner/invites", body)
        // The created invite is parsed from the response body, which becomes an empty map when
        // absent.
        return parseInvite(Api.map(r).orEmpty())
    }

    suspend fun revokeInvite(id: String) = Api.delete("/v1/owner/invites/$id")

    suspend fun redemptions(id: String): List<Pair<Long, Map<String, Any?>>> {
        val r = Api.get("/v1/owner/invites/$id/redemptions")
        return list(Api.map(r)?.get("items")).map { el ->
            val m = map(el)
            // Each redemption pairs its "at" timestamp with the redeeming user's map, in response
            // order.
            ms(m["at"]) to map(m["user"])
        }
    }

    /**
     * The code is trimmed before sending, so surrounding whitespace from pasted input is not
     * included. The raw response map is returned, empty if there is none.
     */
    suspend fun redeem(code: String): Map<String, Any?> =
        Api.map(Api.post("/v1/me/redeem", mapOf("code" to code.trim()))).orEmpty()

    // ── identity ──

    suspend fun person(id: String): PersonIdentity = parsePerson(Api.get("/v1/owner/identity/$id"))

    suspend fun setAccess(id: String, dev: Boolean? = null, stamp: Boolean? = null): PersonIdentity {
        // Only non-null arguments become keys. For example, setAccess(id, dev = true) sends just
        // {"dev": true}, and calling with both null sends an empty body.
        val body = buildMap<String, Any?> {
            dev?.let { put("dev", it) }
            stamp?.let { put("stamp", it) }
        }
        return parsePerson(Api.post("/v1/owner/identity/$id/access", body))
    }

    /**
     * Sends the full ribbon id list under the key "ids". The grant call below uses "items"
     * instead.
     */
    suspend fun setRibbons(id: String, ribbonIds: List<String>): PersonIdentity =
        parsePerson(Api.putJson("/v1/owner/identity/$id/ribbons", mapOf("ids" to ribbonIds)))

    suspend fun setGrants(id: String, grants: List<String>): PersonIdentity =
        parsePerson(Api.putJson("/v1/owner/identity/$id/grants", mapOf("items" to grants)))

    // ── my flair ──

    private fun parseMyFlair(resp: JsonObject): MyFlair {
        val b = Api.map(resp).orEmpty()
        // The selectable effects, fonts, name effects and animation size limit live under
        // "options". Flair, allowed and dev are top-level.
        val opt = map(b["options"])
        return MyFlair(
            flair = Flair.of(b["flair"]),
            allowed = map(b["allowed"]).mapValues { bool(it.value) },
            dev = bool(b["dev"]),
            effects = list(opt["effects"]).mapNotNull { str(it) },
            fonts = list(opt["fonts"]).mapNotNull { str(it) },
            nameEffects = list(opt["nameEffects"]).mapNotNull { str(it) },
            maxAnimBytes = ms(opt["maxAnimBytes"]),
        )
    }

    suspend fun myFlair(): MyFlair = parseMyFlair(Api.get("/v1/me/flair"))

    suspend fun searchUsers(query: String): List<Map<String, Any?>> {
        // Encoding keeps spaces, ampersands and other reserved characters from breaking the query
        // string. URLEncoder turns a space into "+".
        val encoded = URLEncoder.encode(query, "UTF-8")
        val r = Api.get("/v1/admin/users?q=$encoded")
        return list(Api.map(r)?.get("items")).map { map(it) }
    }

    suspend fun putFlair(body: Map<String, Any?>): MyFlair = parseMyFlair(Api.putJson("/v1/me/flair", body))

    // ── lockdown (owner only) ──

    private fun parseLock(resp: JsonObject): LockStatus {
        val b = Api.map(resp).orEmpty()
        return LockStatus(
            active = bool(b["active"]),
            at = ms(b["at"]),
            affected = ms(b["affected"]).toInt(),
            devs = ms(b["devs"]).toInt(),
            admins = ms(b["admins"]).toInt(),
        )
    }

    suspend fun lockStatus(): LockStatus = parseLock(Api.get("/v1/owner/lockdown"))

    /**
     * The body carries the literal confirmation string, so a bare POST to this path is not what
     * this call sends.
     */
    suspend fun lockdown(): LockStatus =
        parseLock(Api.post("/v1/owner/lockdown", mapOf("confirm" to "LOCKDOWN")))

    /**
     * Undo posts with no body and returns the status parsed from the response.
     */
    suspend fun undoLockdown(): LockStatus = parseLock(Api.post("/v1/owner/lockdown/undo"))
}
