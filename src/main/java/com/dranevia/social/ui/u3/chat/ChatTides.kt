/*
 * Collects theme offers that other chat members publish in a chat's themes map and keeps the
 * newest one per chat in an observable map. `read` refreshes that map from a chat and needs a
 * signed-in uid. `accepted` then applies the user's per-chat choice or global preference to decide
 * whether the offer is used.
 */
package com.dranevia.social.ui.u3.chat

import androidx.compose.runtime.mutableStateMapOf
import com.dranevia.social.data.Api
import com.dranevia.social.data.Chat
import com.dranevia.social.data.Session
import kotlinx.serialization.json.Json

object ChatTides {
  private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }

  // freshest tide offered by another member, per chat: (uid, tide, timestamp); newest timestamp wins
  val incoming = mutableStateMapOf<String, Triple<String, SharedTide, Long>>()

  fun read(chat: Chat) {
    val me = Session.uid
    // Without a signed-in uid the stored offer for this chat is left untouched.
    if (me == null) return

    val info = chat.themes.entries
      .filter { (uid, _) -> uid != me }
      .mapNotNull { (uid, media) ->
        val my = media as? Map<*, *> ?: return@mapNotNull null
        // An entry counts only if it is a map holding a map under "t". A missing "at" sorts as 0.
        val wrapper = my["t"] as? Map<*, *> ?: return@mapNotNull null
        val timestamp = (my["at"] as? Number)?.toLong() ?: 0L
        // Any decode failure drops that member's offer instead of throwing.
        val tide = runCatching { json.decodeFromString(SharedTide.serializer(), Api.toJson(wrapper).toString()) }.getOrNull()
        if (tide != null) Triple(uid, tide, timestamp) else null
      }

    val latest = info.maxByOrNull { it.third }
    // When no member has a usable offer, a stale one is cleared.
    if (latest == null) {
      incoming.remove(chat.id)
    } else if (incoming[chat.id] != latest) {
      incoming[chat.id] = latest
    }
  }

  // The offered tide if the user accepted it for this chat, or accepts themes in general when no choice was made.
  fun accepted(prefs: U3ChatPrefs, chatId: String): SharedTide? {
    val info = incoming[chatId] ?: return null
    val tide = info.second
    if (tide == null) {
      return null
    } else {
      // A per-chat choice overrides the global setting, so false rejects even when acceptThemes is
      // true.
      val choice = prefs.themeChoice[chatId]
      if (choice == true || (choice == null && prefs.acceptThemes)) {
        return tide
      } else {
        return null
      }
    }
  }
}
