/*
 * Keeps two layers of beta-feature state as Compose-observable values: what the server offers (the
 * feature list, the enabled ids and the owner flag) and this device's stored Prefs. init must run
 * first. It binds SharedPreferences and restores the saved Prefs and the last server response.
 * refresh later replaces the server layer and re-caches it. A feature counts as on only when the
 * server lists it as enabled and the local override, or its default, allows it.
 */
package com.dranevia.social.data

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.ui.u5b.U5bBeta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Ripple Beta flag engine. Tracks "what is available" (from the server) vs "what this
 *  device has turned on" (local prefs). */
object Beta {

  // Ripple-feature ids
  const val STICKERS = "ripple.comment_stickers"
  const val AUTOSCROLL = "ripple.autoscroll_shorts"
  const val FOCUS = "ripple.focus_mode"
  const val BREAKS = "ripple.break_reminders"
  const val READER = "ripple.reading_mode"
  const val TIDE_MAP = "ripple.tide_map"
  const val RIPPLE_EFFECT = "ripple.ripple_effect"
  const val TIDE_REPORT = "ripple.tide_report"
  const val PROFILE_THEMES = "ripple.profile_themes"
  const val AMBIENT = "ripple.ambient_shorts"
  const val SPEED = "ripple.shorts_speed"
  const val GAMES = "ripple.games"

  /**
   * PROFILE_THEMES, AMBIENT and SPEED are not in this list, and U5bBeta.IDS is appended after
   * GAMES.
   */
  val RIPPLE_IDS = listOf(STICKERS, AUTOSCROLL, FOCUS, BREAKS, READER, TIDE_MAP, RIPPLE_EFFECT, TIDE_REPORT, GAMES) + U5bBeta.IDS

  data class Feature(val id: String, val app: String, val name: String, val description: String,
                     val everyone: Boolean, val granted: Boolean)

  @Serializable
  data class Prefs(
    val local: Map<String, Boolean> = emptyMap(),   // per-feature on/off overrides
    // Focus Mode knobs
    val focusHideCounts: Boolean = true, val focusLimitMin: Int = 30, val breakEveryMin: Int = 20,
    // Shorts
    val shortsSpeed: Float = 1f,
    // Reading mode
    val readerSerif: Boolean = true, val readerSize: Int = 19, val readerWidth: Int = 1, val readerBg: String = "paper",
    // Shorts auto-scroll
    val autoScroll: Boolean = true,
    // Stickers
    val recentStickers: List<String> = emptyList(),
    // Profile themes: chosen theme (null = none)
    val profileTheme: String? = null,
  )

  var features by mutableStateOf<List<Feature>>(emptyList()); private set
  var enabled by mutableStateOf<Set<String>>(emptySet()); private set
  var owner by mutableStateOf(false); private set
  var prefs by mutableStateOf(Prefs()); private set
  var loaded by mutableStateOf(false); private set

  private var sp: SharedPreferences? = null
  /**
   * With encodeDefaults off, only fields that differ from their defaults are written. Unknown keys
   * in stored JSON are ignored, and coerceInputValues falls back to defaults for unusable values.
   */
  private val json = Json { ignoreUnknownKeys = true; encodeDefaults = false; coerceInputValues = true }

  fun defaultOn(id: String) = id != FOCUS   // nudges default ON (opt-out); Focus is opt-in

  fun available(id: String) = id in enabled
  /**
   * An explicit override always wins. Without one, FOCUS reads false and every other id, such as
   * STICKERS, reads true.
   */
  fun localOn(id: String) = prefs.local[id] ?: defaultOn(id)
  fun on(id: String) = available(id) && localOn(id)

  // Convenience readers used by the surfaces
  val autoScroll: Boolean get() = on(AUTOSCROLL) && prefs.autoScroll
  val hideCounts: Boolean get() = on(FOCUS) && prefs.focusHideCounts
  val shortsSpeed: Float get() = prefs.shortsSpeed

  /** Call once with a context (before anything reads prefs). */
  fun init(ctx: Context) {
    val sp = ctx.applicationContext.getSharedPreferences("ripple_beta", Context.MODE_PRIVATE)
    this.sp = sp
    // A corrupt stored string is swallowed by runCatching, so prefs keep their defaults.
    sp.getString("prefs", null)?.let { runCatching { prefs = json.decodeFromString(Prefs.serializer(), it) } }
    // Cached feature set holds until a refresh lands.
    sp.getString("last", null)?.let { runCatching { parse(it) } }
    Focus.load(sp)
  }

  /** Pull the feature set + our enables from /v1/beta. Best-effort; a failure keeps the cache. */
  suspend fun refresh() {
    if (Session.uid == null) return
    // Any exception, including a response that is not a JSON object, returns here without touching
    // the current state.
    val o = runCatching { Api.get("/v1/beta") }.getOrNull() ?: return
    // parse writes Compose state, so it runs on Main. The cache is written afterwards, and only if
    // init has set sp.
    withContext(Dispatchers.Main) { parse(o.toString()) }
    sp?.edit()?.putString("last", o.toString())?.apply()
  }

  private fun parse(s: String) {
    val o = Api.json.parseToJsonElement(s) as? kotlinx.serialization.json.JsonObject ?: return
    // Entries without an id are dropped, while other missing strings become empty.
    features = Api.items(o, "features").map { m ->
      Feature(
        id = str(m["id"]) ?: "",
        app = str(m["app"]) ?: "",
        name = str(m["name"]) ?: "",
        description = str(m["description"]) ?: "",
        everyone = bool(m["everyone"]),
        granted = bool(m["granted"]),
      )
    }.filter { it.id.isNotEmpty() }
    // A missing or non-array "enabled" yields an empty set, so on() is false for every id.
    enabled = (o["enabled"] as? kotlinx.serialization.json.JsonArray)
      ?.mapNotNull { (it as? kotlinx.serialization.json.JsonPrimitive)?.content }?.toSet() ?: emptySet()
    owner = bool(o, "owner")
    loaded = true
  }

  /**
   * Adding the pair to the map replaces any earlier override for the same id.
   */
  fun setLocal(id: String, on: Boolean) = update { it.copy(local = it.local + (id to on)) }
  fun update(f: (Prefs) -> Prefs) {
    prefs = f(prefs)
    // The whole Prefs object is re-serialized and saved on every update. Before init, sp is null
    // and the change lives only in memory.
    sp?.edit()?.putString("prefs", json.encodeToString(Prefs.serializer(), prefs))?.apply()
  }

  fun clear() {
    // Local prefs are left alone. Only the server layer is reset, and removing "last" stops the
    // next init from restoring it.
    features = emptyList(); enabled = emptySet(); owner = false; loaded = false
    sp?.edit()?.remove("last")?.apply()
  }
}
