/*
 * Holds synced settings and per-device settings as observable state flows, loads both from
 * SharedPreferences in init, and writes every change back there. Synced settings also go to the
 * server: update stamps updatedAt and schedules a debounced push for the bound user, while
 * applyRemote accepts a server snapshot only when its updatedAt is newer. Stored and remote JSON
 * both pass through migrate before decoding. init must run before any method that reads or writes
 * preferences.
 */
package com.dranevia.social.data

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * The per-user settings store. RippleSettings is schema-forward (unknown keys
 * ignored on decode, new blocks default on decode).
 *
 * Settings are persisted in SharedPreferences and pushed to the server once a
 * user is bound.
 */

object SettingsStore {
    /**
     * Lenient decoder: unknown keys are dropped and invalid values fall back to field defaults, so
     * blobs from other schema versions still decode.
     */
    private val json = Json {
        ignoreUnknownKeys = true; explicitNulls = false; coerceInputValues = true
    }

    private val _settings = MutableStateFlow(RippleSettings())
    val settings: StateFlow<RippleSettings> = _settings
    private val _device = MutableStateFlow(DeviceSettings())
    val device: StateFlow<DeviceSettings> = _device

    val value: RippleSettings get() = _settings.value

    // ── Remote sync. The newer snapshot (by updatedAt) wins. ──────────────────
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var pushJob: Job? = null
    private var boundUid: String? = null
    /**
     * Whether applyRemote has run since the last bind; it limits the server-seeding push to the
     * first empty remote response.
     */
    private var remoteSeen = false
    /** Set when the last push did not reach the server; the next sync resends local settings. */
    @Volatile private var pushFailed = false

    /**
     * Rebinding the same uid does nothing, so remoteSeen resets only when the user changes; a null
     * uid stops later pushes.
     */
    fun bind(uid: String?) {
        if (uid == boundUid) return
        boundUid = uid
        remoteSeen = false
    }

    /** Seed the server from local settings the first time signed-in data
     *  arrives and there's no remote snapshot. */
    fun applyRemote(remoteBlob: String?) {
        if (remoteBlob == null) {
            // updatedAt above zero means local edits exist, so they are pushed at once with no
            // debounce delay.
            if ((!remoteSeen || pushFailed) && _settings.value.updatedAt > 0L) schedulePush(0L)
            remoteSeen = true
            return
        }
        remoteSeen = true
        val decoded = migrate(remoteBlob) ?: return
        // Ties favour local: a remote snapshot stamped 1000 is dropped when local updatedAt is
        // also 1000.
        if (decoded.updatedAt <= _settings.value.updatedAt) {
            if (pushFailed && decoded.updatedAt < _settings.value.updatedAt) schedulePush(0L)
            return
        }
        _settings.value = decoded
        // The raw remote text is stored rather than the migrated form, so init migrates it again
        // on the next launch.
        prefs().edit().putString("settings", remoteBlob).apply()
    }

    fun exportJson(): String =
        Json { prettyPrint = true }.encodeToString(RippleSettings.serializer(), _settings.value)

    val appContext: Context get() = app

    /** v1→v2 migration: a top-level appearance.preset is folded into
     *  appearance.theme.preset. Applies only if that key is actually present. */
    fun migrate(raw: String): RippleSettings? = try {
        val root = SettingsStore.json.parseToJsonElement(raw).jsonObject
        // A missing version field counts as version 1.
        val fromVersion = root["version"]?.jsonPrimitive?.int ?: 1
        val migrated = if (fromVersion < 2) {
            root["appearance"]?.jsonObject?.let { app ->
                app["preset"]?.let { preset ->
                    val theme = ((app["theme"]?.jsonObject) ?: kotlinx.serialization.json.buildJsonObject {})
                        .toMutableMap()
                    theme["preset"] = preset
                    val a = app.toMutableMap()
                    a["theme"] = kotlinx.serialization.json.JsonObject(theme)
                    a.remove("preset")
                    root.toMutableMap().apply { put("appearance", kotlinx.serialization.json.JsonObject(a)) }
                    .let { kotlinx.serialization.json.JsonObject(it) }
                }
            } ?: root
        } else root
        // Any parse or decode failure makes migrate return null, and callers then keep their
        // current settings.
        SettingsStore.json.decodeFromJsonElement(RippleSettings.serializer(), migrated).copy(version = 2)
    } catch (_: Throwable) { null }

    private lateinit var app: Context
    private fun prefs() = app.getSharedPreferences("ripple", Context.MODE_PRIVATE)

    fun init(ctx: Context) {
        app = ctx.applicationContext
        val preferences = prefs()
        // Unreadable stored settings are skipped and the defaults stay in place.
        preferences.getString("settings", null)?.let { migrate(it)?.let { s -> _settings.value = s } }
        preferences.getString("device", null)?.let {
            runCatching { SettingsStore.json.decodeFromString(DeviceSettings.serializer(), it) }.getOrNull()
                ?.let { d -> _device.value = d }
        }
    }

    /** Apply a mutation, persist, and schedule a debounced server sync. */
    fun update(f: (RippleSettings) -> RippleSettings) {
        val now = System.currentTimeMillis()
        // Every local edit gets a fresh timestamp, so it outranks any older remote snapshot in
        // applyRemote.
        val next = f(_settings.value).copy(updatedAt = now)
        _settings.value = next
        prefs().edit().putString("settings", SettingsStore.json.encodeToString(RippleSettings.serializer(), next)).apply()
        schedulePush()
    }

    /** Debounced server write — ~1.5s coalescing for rapid toggle bursts. */
    private fun schedulePush(delayMs: Long = 1500L) {
        // Nothing is sent while no user is bound.
        boundUid ?: return
        // Cancelling the pending job debounces: three toggles within 1.5 s leave only the last job
        // alive, which sends the latest settings once.
        pushJob?.cancel()
        pushJob = scope.launch {
            delay(delayMs)
            // Encoding or network errors are recorded, and the next sync resends the settings.
            runCatching {
                val blob = json.encodeToString(RippleSettings.serializer(), _settings.value)
                Api.putJson("/v1/me/settings", mapOf("blob" to blob))
            }.onSuccess { pushFailed = false }.onFailure { pushFailed = true }
        }
    }

    /**
     * Device settings are local only: saved to preferences but never timestamped or pushed.
     */
    fun updateDevice(f: (DeviceSettings) -> DeviceSettings) {
        _device.value = f(_device.value)
        prefs().edit().putString("device", SettingsStore.json.encodeToString(DeviceSettings.serializer(), _device.value)).apply()
    }

    /** Reset one section to defaults. */
    fun resetSection(id: String) = update { s ->
        val d = RippleSettings()
        // Unknown section ids leave settings unchanged, yet update still restamps them and
        // schedules a push.
        when (id) {
            "appearance" -> s.copy(appearance = d.appearance)
            "notifications" -> s.copy(notifications = d.notifications)
            "content" -> s.copy(content = d.content)
            "a11y" -> s.copy(a11y = d.a11y)
            "privacy" -> s.copy(privacy = d.privacy)
            "editing" -> s.copy(editing = d.editing)
            else -> s
        }
    }
}
