/*
 * Wraps the landfall endpoints and keeps an in-memory map, keyed by message id, of the freshest
 * landfall message known locally. Each mutating call passes the server reply through remember,
 * which stores the parsed message and kicks the chat and plans refresh keys. The rsvp call also
 * writes a locally edited copy before the request and restores the prior copy if the request
 * fails. Callers read through current, so a newer local copy replaces the one they hold, and
 * mutations then schedule a reminder sync.
 */
package com.dranevia.social.ui.landfall

import androidx.compose.runtime.mutableStateMapOf
import android.content.Context
import com.dranevia.social.data.Api
import com.dranevia.social.data.Kicks
import com.dranevia.social.data.Message
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.list
import com.dranevia.social.data.map
import com.dranevia.social.data.str
import kotlinx.serialization.json.JsonObject

/**
 * Landfall's client access. Beyond plain request-verb calls, this layer
 * keeps a local copy of the latest known state of each landfall message, so
 * an RSVP is visible before the round trip finishes; `x` carries the
 * `landfall` sub-object.
 */
object LandfallApi {
  val latest = mutableStateMapOf<String, Message>()

  /** Latest known state of an event item — our optimistic copy when it is at
   *  least as recent as what a caller holds, the caller's copy otherwise. */
  fun current(m: Message): Message {
    val l = latest.get(m.id)
    // A tie goes to the stored copy: with equal updatedAt the local edit is returned. A missing or
    // non-Message entry falls through to the caller's copy.
    if (l is Message && l.updatedAt >= m.updatedAt) return l
    return m
  }

  private fun remember(chatId: String?, y: JsonObject): Message? {
    // The reply may wrap the message under "message" or be the message itself; if neither parses,
    // nothing is stored or kicked and null is returned.
    val msg = Message.of(Api.map(y, "message") ?: Api.map(y)) ?: return null
    latest.put(msg.id, msg)
    if (chatId != null) Kicks.kick("chat:" + chatId)
    // plan lists re-read it too
    Kicks.kick("landfall:plans")
    return msg
  }

  /** Load the people list for a landfall and remember its latest state. */
  suspend fun people(eid: String): List<Person> {
    val y = Api.get("/v1/landfall/" + eid)
    remember(null, y)

    val out = ArrayList<Person>()
    for (p in Api.items(y, "people")) {
      // Missing id or username become empty strings, and a blank name falls back to the username.
      out += Person(
        str(p["id"]) ?: "", str(p["username"]) ?: "",
        (str(p["name"]).orEmpty().ifBlank { str(p["username"]).orEmpty() }),
        str(p["avatar"]), str(p["rsvp"])
      )
    }
    return out
  }

  /** Set (or clear) MY response. Optimistic: the local copy flips instantly,
   *  reverting if the request fails. */
  suspend fun rsvp(context: Context, chatId: String, base: Message, rsvp: String?) {
    val uid = Session.uid ?: return
    val cur = current(base)
    val land = map(cur.x["landfall"])
    val rsvps = map(land["rsvp"]).toMutableMap()
    // A null rsvp removes my entry instead of storing a null value.
    if (rsvp == null) rsvps.remove(uid) else rsvps.put(uid, rsvp)

    // The copy keeps cur's updatedAt, so current returns this edit while the request is in flight.
    latest.put(
      base.id,
      cur.copy(
        x = cur.x.plus("landfall" to land.plus("rsvp" to rsvps))
      )
    )

    try {
      remember(chatId, Api.post("/v1/landfall/" + base.id + "/rsvp", mapOf("rsvp" to rsvp)))
    } catch (e: Exception) {
      // Restores cur, not base, and rethrows, so the reminder sync below is skipped.
      latest.put(base.id, cur) // revert to what was on screen
      throw e
    }
    LandfallReminders.syncSoon(context)
  }

  /** Cancel (or reinstate) the plan. */
  suspend fun cancel(context: Context, chatId: String, eid: String, cancel: Boolean) {
    remember(chatId, Api.post("/v1/landfall/" + eid + "/cancel", mapOf("cancelled" to cancel)))
    LandfallReminders.syncSoon(context)
  }

  /** The signed-in member's upcoming plans across all their chats. */
  suspend fun upcoming(days: Int = 60): List<PlanItem> {
    val out = ArrayList<PlanItem>()
    for (it in Api.items(Api.get("/v1/landfall/upcoming?days=" + days))) {
      val msg = Message.of(map(it["message"])) ?: continue
      val chat = map(it["chat"])
      val other = map(list(chat["others"]).firstOrNull())
      // Items with no chat id or an unparseable message are dropped; a missing type defaults to
      // "dm".
      val chatId = str(chat["id"]) ?: continue
      out += PlanItem(
        msg, chatId,
        str(chat["type"]) ?: "dm", str(chat["name"]).orEmpty(),
        // first other member's name, falling back to the username; null when blank
        str(other["name"]).orEmpty().ifBlank { str(other["username"]) }?.ifBlank { null },
        str(other["avatar"])
      )
    }
    return out
  }

  /** Edit an existing landfall in place. The body shape is the same as
   *  creation — `Draft.body()` builds it. */
  suspend fun edit(context: Context, chatId: String, eid: String, d: Draft) {
    remember(chatId, Api.patch("/v1/landfall/" + eid, d.body()))
    LandfallReminders.syncSoon(context)
  }

  suspend fun send(context: Context, chatId: String, d: Draft) {
    // Unlike the other mutations, the reply is not passed to remember, so latest is not updated;
    // the refresh keys are kicked directly instead.
    val id = Ops.newId("messages")
    val body = d.body()
    Api.post("/v1/chats/" + chatId + "/messages",
      mapOf("id" to id, "type" to "landfall", "text" to "", "landfall" to body)
    )
    Kicks.kick("chat:" + chatId)
    Kicks.kick("chats")
    Kicks.kick("landfall:plans")
    LandfallReminders.syncSoon(context)
  }
}
