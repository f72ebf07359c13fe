/*
 * The Wake stand-in (not the real Wake): Wake is another program, a video editor the app hands clips to
 * through wake:// links and that sends the edited clip back with the action FROM_WAKE. It can't be had
 * here, so this plays its part on the device stand-in, with no licence or purchase of its own:
 *   install   the package manager answers for wake:// links, as with Wake installed
 *   export    Wake's part of a hand-off: the clip of the last wake://edit intent the app started is
 *             written out as Wake's own file (what the media retriever reports of it kept) and handed back
 * Script steps: `wake install`, `wake export` (see Device.kt).
 */
package stub.device

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

object Wake {
    private val editor = ComponentName("app.wake", "app.wake.EditorActivity")

    fun install(ctx: Context) {
        val pm = shadowOf(ctx.packageManager)
        pm.addActivityIfNotPresent(editor)
        pm.addIntentFilterForActivity(editor, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("wake")
        })
    }

    /** The FROM_WAKE intent Wake sends once it has exported the clip it was last handed. */
    fun export(ctx: Context): Intent {
        val app = ctx.applicationContext as android.app.Application
        val handed = generateSequence { shadowOf(app).nextStartedActivity }.toList()
            .last { it.scheme == "wake" && it.data?.host == "edit" }
        @Suppress("DEPRECATION") val clip = handed.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        val out = File(ctx.cacheDir, "wake/wake-${System.currentTimeMillis()}.mp4").apply { parentFile!!.mkdirs() }
        ctx.contentResolver.openInputStream(clip)!!.use { i -> out.outputStream().use { i.copyTo(it) } }
        val uri = Uri.fromFile(out)
        val r = MediaMetadataRetriever().apply { setDataSource(ctx, clip) }
        for (k in listOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
            MediaMetadataRetriever.METADATA_KEY_DURATION, MediaMetadataRetriever.METADATA_KEY_BITRATE,
            MediaMetadataRetriever.METADATA_KEY_MIMETYPE, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO))
            r.extractMetadata(k)?.let { v -> for (src in listOf(DataSource.toDataSource(ctx, uri), DataSource.toDataSource(out.path))) ShadowMediaMetadataRetriever.addMetadata(src, k, v) }
        return Intent("com.dranevia.social.action.FROM_WAKE", uri).setPackage(ctx.packageName)
    }

    /** A script step; an export reaches the running app as a new intent, as the system delivers it. */
    fun step(arg: String, activity: Activity) = when (arg) {
        "install" -> install(activity)
        "export" -> InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, export(activity))
        else -> error("unknown wake step: $arg")
    }
}
