/*
 * Keeps the app's signed-in state as a process-wide singleton. init hooks unauthorized responses,
 * loads site config, and then either marks the session signed out or fetches the profile. Every
 * /v1/me body, whether from refresh or signedIn, passes through apply, which publishes Ready,
 * binds per-account settings and updates unread counts. The derived getters read that state on
 * each access. A successful refresh may rotate the bearer, and dropSession is the only path back
 * to SignedOut.
 */
package com.dranevia.social.data

import com.dranevia.social.ui.engage.IdentityState
import com.dranevia.social.ui.engage.SiteBanners
import com.dranevia.social.ui.engage.U6Status
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.json.JsonObject

/**
 * Auth session. Caches the bearer and exposes the signed-in user's profile + role + site config.
 * An unauthorized API response clears the session.
 */
object Session {
    /**
     * SupervisorJob keeps one failed launch, such as a config load, a retry or a poll, from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val _state = MutableStateFlow<AuthState>(AuthState.Loading)
    val state: StateFlow<AuthState> = _state

    // Site config from /v1/config.
    private val _config = MutableStateFlow(AppConfig())
    val config: StateFlow<AppConfig> = _config
    val me: UserProfile? get() = (_state.value as? AuthState.Ready)?.profile
    val role: Role get() = (_state.value as? AuthState.Ready)?.role ?: Role()
    /**
     * Before the first Ready state, this falls back to the uid stored with the server token, but
     * only while a token exists.
     */
    val uid: String? get() = (_state.value as? AuthState.Ready)?.user?.uid ?: if (Server.token != null) Server.uid else null
    val isAdmin: Boolean get() = isOwner || role.isAdmin
    @JvmName("isAdminCall") fun isAdmin() = isAdmin
    val isMod: Boolean get() = isAdmin || role.isMod
    @JvmName("isModCall") fun isMod() = isMod
    private val _ownerUid = MutableStateFlow<String?>(null)
    val ownerUid: StateFlow<String?> = _ownerUid
    /**
     * Owner comes from the config's ownerUid or from an "owner" flag in a /v1/me body; it is false
     * whenever uid is null.
     */
    val isOwner: Boolean get() = uid != null && uid == _ownerUid.value
    @JvmName("isOwnerCall") fun isOwner() = isOwner

    /** Unread notifications + unread chats. */
    private val _unread = MutableStateFlow(0 to 0)
    val unread: StateFlow<Pair<Int, Int>> = _unread

    /** The sign-in response's newDevice flag, until dismissed. */
    private val _newDevice = MutableStateFlow(false)
    val newDevice: StateFlow<Boolean> = _newDevice
    fun dismissNewDevice() { _newDevice.value = false }

    fun init() {
        // An unauthorized API response drops the session.
        Api.onUnauthorized = { scope.launch { dropSession() } }
        // Config always loads; the profile only when a token is cached.
        scope.launch { loadConfig() }
        // With a cached token the state stays Loading until refresh applies a body.
        if (Server.token == null) _state.value = AuthState.SignedOut
        else scope.launch { refresh() }
    }

    suspend fun loadConfig() {
        val body = runCatching { Api.getCached("/v1/config") }.getOrNull() ?: return
        val c = Api.map(body, "config") ?: Api.map(body)
        SiteBanners.fromConfig(c)
        _config.value = AppConfig.of(c)
        // A raw ownerUid key in the config body wins over AppConfig's parsed value.
        _ownerUid.value = (c?.get("ownerUid") as? String) ?: _config.value.ownerUid
        // The emergency level and its message for the banner are re-read whenever the config is.
        U6Status.refresh(force = true)
    }

    /** Re-fetch /v1/me against the cached token, then rotate the token if it is due. */
    suspend fun refresh() {
        if (Server.token == null) { _state.value = AuthState.SignedOut; return }
        val body = try {
            Api.getCached("/v1/me")
        } catch (e: ApiException) {
            // Still loading with no account yet: retry after a back-off (Retry-After on 429/503)
            // instead of staying on the loading screen.
            if (_state.value is AuthState.Loading) scope.launch {
                // Wait in seconds: a 429 with retryAfter 120 waits 60, one with 2 waits 5, and
                // other codes wait 5. Retries happen only while still Loading.
                delay((if (e.code == 429 || e.code == 503) e.retryAfter.coerceIn(5, 60) else 5) * 1000L)
                refresh()
            }
            return
        }
        apply(body)
        // Rotation is attempted only after a successful profile fetch.
        maybeRotate()
    }

    /** Same as [refresh]. */
    suspend fun refreshToken() { refresh() }

    /**
     * Silently rotate the bearer when it has no known expiry or expires within 60 days, at most
     * one try an hour. A failed rotation keeps the existing token.
     */
    @Volatile
    private var lastRotateTry = 0L
    private val rotateLock = Mutex()
    private suspend fun maybeRotate() {
        val exp = Server.tokenExp
        val remaining = exp - System.currentTimeMillis()
        if (Server.token == null) return
        // 60 days is 5,184,000,000 ms; an expiry of 0 means unknown and always qualifies.
        if (exp != 0L && remaining > 60L * 24 * 3_600_000) return
        if (System.currentTimeMillis() - lastRotateTry < 3_600_000) return
        // A concurrent caller skips rather than queueing, and the hourly timestamp is set only
        // once the lock is held.
        if (!rotateLock.tryLock()) return
        lastRotateTry = System.currentTimeMillis()
        try {
            val held = Server.token ?: return
            val body = Api.post("/v1/auth/rotate")
            val fresh = str(body, "token") ?: return
            // If the token changed during the request, for example through a sign-out or a new
            // sign-in, the rotated token is discarded.
            if (Server.token != held) return
            Server.token = fresh
            Server.tokenExp = long_(body, "expiresAt") ?: 0L
        } catch (e: Exception) {
            // Keep the current token; with no known expiry, assume one 61 days out.
            if (Server.tokenExp == 0L) Server.tokenExp = System.currentTimeMillis() + 61L * 24 * 3_600_000
        } finally {
            // Early returns inside try still pass through here, so the lock is always released.
            rotateLock.unlock()
        }
    }

    /**
     * While in the foreground, re-fetch /v1/me (when signed in) and the site config once a minute.
     */
    private var poller: Job? = null
    fun foreground(active: Boolean) {
        // Calling with true again replaces the running poller instead of adding a second one.
        poller?.cancel()
        if (!active) return
        poller = scope.launch {
            while (isActive) {
                // runCatching keeps one failed round from ending the loop.
                if (Server.token != null) runCatching { refresh() }
                runCatching { loadConfig() }
                delay(60_000)
            }
        }
    }

    /** Drop the session. Clears the token + per-account settings from this device. */
    private fun dropSession() {
        Server.clear()
        SettingsStore.bind(null)
        _state.value = AuthState.SignedOut
    }

    internal fun apply(o: JsonObject) {
        // A body without a parsable user is ignored, leaving state, uid and settings unchanged; a
        // missing role becomes the default Role.
        val u = UserProfile.of(Api.map(o, "user")) ?: return
        val r = Role.of(Api.map(o, "role")) ?: Role()
        Server.uid = u.uid
        // Absence of the flag never clears an owner learned from config.
        if (bool(o, "owner")) _ownerUid.value = u.uid
        // Identity state is read from the same body.
        IdentityState.onMe(o)
        _state.value = AuthState.Ready(Account(u.uid, u.username), u, r)
        // Binding to the uid first makes the remote settings land in this account's store.
        SettingsStore.bind(u.uid)
        SettingsStore.applyRemote(str(o, "settings"))
        Api.map(o, "interests")?.let { Interests.applyServer(it) }
        // The pair holds notifications then chats, and it is replaced only when the body carries
        // an unread object.
        Api.map(o, "unread")?.let { _unread.value = long_(it["notifications"]).toInt() to long_(it["chats"]).toInt() }
    }

    /** Log out on the server (best effort), then clear the local session. */
    suspend fun signOut(allDevices: Boolean = false) {
        // Server logout failures are swallowed, so the local session is cleared regardless.
        runCatching { Api.post(if (allDevices) "/v1/auth/logout-all" else "/v1/auth/logout") }
        dropSession()
    }

    /**
     * A body without a token keeps the cached one, but expiresAt is always overwritten; when it is
     * absent, 0 makes the token eligible for rotation.
     */
    fun signedIn(o: JsonObject) { str(o, "token")?.let { Server.token = it }
        Server.tokenExp = long_(o, "expiresAt") ?: 0L; _newDevice.value = bool(o, "newDevice"); apply(o) }
}
