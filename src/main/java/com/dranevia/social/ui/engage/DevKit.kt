/*
 * Holds developer tooling state for the process: a saved overlay switch, a startup log line, a
 * wheelhouse id kept current for the signed-in user, and window capture to JPEG. init must run
 * first, because it opens the preferences that showOverlay writes to and starts the session
 * watcher on the IO scope. Captured bytes pass through jpeg, and b64 turns any bytes into
 * single-line Base64.
 */
package com.dranevia.social.ui.engage

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.util.Base64
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dranevia.social.data.AuthState
import com.dranevia.social.data.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.io.ByteArrayOutputStream

/**
 * The developer kit: keeps the overlay flag, logs app info at start, announces presence to the
 * wheelhouse for the signed-in user and captures the screen as a compact JPEG.
 */
object DevKit {
    private var started = false
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    var overlay: Boolean by mutableStateOf(false)
        private set
    /**
     * Before init, prefs is null, so the flag changes in memory but is not saved.
     */
    fun showOverlay(v: Boolean) { overlay = v; prefs?.edit()?.putBoolean("overlay", v)?.apply() }
    private var prefs: SharedPreferences? = null

    @Volatile var wheelhouseId: String? = null
        private set

    /** Runs once per process: restores the overlay flag, logs app info and starts wheelhouse presence. */
    fun init(ctx: Context) {
        if (started) return
        started = true
        prefs = ctx.applicationContext.getSharedPreferences("u2dev", Context.MODE_PRIVATE)
        overlay = prefs?.getBoolean("overlay", false) == true
        DevLog.i("app", "Ripple ${DevApp.version} (${DevApp.build}) on Android ${Build.VERSION.SDK_INT}, ${Build.MANUFACTURER} ${Build.MODEL}")
        // For each signed-in uid, say hello and remember the wheelhouse id from the reply.
        scope.launch {
            // Each session state becomes the ready user's uid or null. distinctUntilChanged sends
            // a hello only when that uid changes, not on every emission for the same user.
            Session.state.map { (it as? AuthState.Ready)?.user?.uid }
                .distinctUntilChanged()
                .collect { uid ->
                    uid ?: return@collect
                    // runCatching swallows a failed hello and leaves wheelhouseId as it was. On
                    // success the id comes from the reply's "wheelhouse" entry, or is null when
                    // that entry is missing, has another type or fails its check.
                    runCatching { DevApi.hello() }.onSuccess { hello ->
                        wheelhouseId = (hello["wheelhouse"] as? kotlinx.serialization.json.JsonPrimitive)?.takeIf { it.isString }?.content
                    }
                }
        }
    }

    /** Screenshot bytes held until they are picked up. */
    var pendingShot: ByteArray? = null

    /** Capture the current window to a compact JPEG (at most 720 px on the long side). */
    fun capture(activity: Activity?): ByteArray? = try {
        val win = activity?.window?.decorView ?: return null
        // A view that has not been laid out has zero size, and createBitmap would throw.
        if (win.width <= 0 || win.height <= 0) return null
        val bmp = Bitmap.createBitmap(win.width, win.height, Bitmap.Config.ARGB_8888)
        win.draw(Canvas(bmp))
        // For a 1080×2400 window the scale is 720/2400 = 0.3, which gives a 324×720 image. A
        // window whose long side is 720 or less keeps its size.
        val scale = 720f / maxOf(win.width, win.height)
        val out = if (scale < 1f) Bitmap.createScaledBitmap(bmp, (win.width * scale).toInt(), (win.height * scale).toInt(), true) else bmp
        jpeg(out)
    } catch (_: Throwable) { null }

    fun jpeg(b: Bitmap, quality: Int = 60): ByteArray = ByteArrayOutputStream().also { b.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()
    fun b64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
