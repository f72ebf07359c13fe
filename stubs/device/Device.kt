/*
 * The device stand-in (not a real device): boots the app under Robolectric as Android would, with
 * the backend stand-in on 127.0.0.1, launches MainActivity with an optional intent and follows a
 * plain script, one step a line:
 *   launch [action=A] [data=URI] [type=MIME] [extra.KEY=VALUE ...]   (first line only; default MAIN)
 *          [class=.ui.x.SomeActivity]  another of the app's activities runs first; the intent it starts goes on
 *   tap TEXT            click the node showing TEXT (or with that content description)
 *   tapfirst TEXT       the same, of several the first on screen (a story ring above the feed)
 *   hold TEXT           press and hold (long-click) the node showing TEXT, the finger on TEXT itself
 *   hold TEXT MS        press the node showing TEXT, keep the finger down for MS milliseconds, let go
 *   type LABEL = TEXT   replace the text of the field labelled LABEL ("type = TEXT": the first field, for one with no label) (`type LABEL =` empties it; \n types a new line)
 *   enter               press the keyboard's action key in the focused field
 *   scroll TEXT         scroll until TEXT is on screen
 *   swipe up|down|left|right   in the top window; up starts in the content, above the tab bar
 *   swipe DIR TEXT      a finger on TEXT moving DIR a frame at a time (a bubble swiped to reply)
 *   back                press back: the top window gets it (an open sheet, dialog or menu closes first)
 *   switch N            click the Nth switch or checkbox on screen (from 0), for toggles without a label
 *   wait MS             let the app and the server work for MS milliseconds
 *   shot NAME           write the screen to $device.shots/NAME.png
 *   pick URI            answer the last picker started for a result with URI
 *   video FILE W H SECS answer it with FILE as a gallery would: a video/mp4 content Uri (the file copied into the
 *                       app's cache, shared by its FileProvider) whose size and length the media retriever reports
 *   location LAT LNG    grant location access and put the phone at LAT, LNG (GPS on)
 *   grant PERMISSION    the user allows PERMISSION (android.permission.RECORD_AUDIO, ...)
 *   started             print what the app last asked the system to open (a file's viewer chooser)
 *   js OBJ.METHOD TEXT  the page in the WebView calls METHOD(TEXT) of the host object OBJ (no JS runs here)
 *   wake install|export the Wake stand-in (Wake.kt): installed, or sending back the clip it was handed
 * Run: mvn -q -pl app test -Dtest=Device -Ddevice.script=FILE (see README).
 */
package stub.device

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.PixelCopy
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.test.MainTestClock
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ActivityScenario
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.ApplicationLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.ApplicationStage
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.work.testing.WorkManagerTestInitHelper
import com.dranevia.social.MainActivity
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource
import stub.server.StubServer
import stub.server.start as startStub
import java.io.File
import java.time.Duration
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor

/** Boots, launches and drives the app; tests use the same pieces through [Device.launch]. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w360dp-h740dp-xhdpi", shadows = [Mic::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class Device {
    @get:Rule(order = 0) val boot = Boot()
    @get:Rule(order = 1) val rule: ComposeTestRule = createEmptyComposeRule()

    @Test fun run() {
        val lines = File(System.getProperty("device.script") ?: error("set -Ddevice.script=FILE"))
            .readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        val first = lines.firstOrNull()?.takeIf { it.startsWith("launch") }
        // Robolectric loops for ever on a Compose Dialog holding a text field once the window is wider than
        // 320dp (robolectric/robolectric#8460): a script that types in one can run narrower.
        System.getProperty("device.qualifiers")?.let { org.robolectric.RuntimeEnvironment.setQualifiers(it) }
        val scenario = launch(first?.let { intentOf(it.removePrefix("launch").trim()) }, rule)
        val driver = Driver(rule, scenario)
        for (step in lines.drop(if (first != null) 1 else 0)) {
            println("device: $step")
            driver.step(step)
        }
    }

    companion object {
        private var server: StubServer? = null

        /** Starts the server stand-in (port from stub.port, 0 = any free one) and points the app at it. */
        @BeforeClass @JvmStatic fun startServer() {
            // Further settings (owner, gates, state ...) come from -Dstub.KEY, as the server reads them.
            val s = startStub(System.getProperty("stub.port")?.toInt() ?: 0)
            server = s
            System.setProperty("ripple.apiUrl", "http://127.0.0.1:${s.port}")
            // Map tiles come from the server stand-in's tile host too (the app's setting ripple.tileUrl).
            System.setProperty("ripple.tileUrl", "http://127.0.0.1:${s.port}/tiles/planet")
        }

        /**
         * Android runs the app's content providers before Application.onCreate, and the startup
         * provider initializes WorkManager and the process lifecycle there; Robolectric creates
         * providers only afterwards, so the same initializers run here just before onCreate.
         * [Boot] calls it, as the first rule, before anything creates the (lazy) application.
         */
        fun bootAsAndroid() {
            ApplicationLifecycleMonitorRegistry.getInstance().addLifecycleCallback { app, stage ->
                if (stage == ApplicationStage.PRE_ON_CREATE) {
                    // Android sets up the JNI class references its graphics use when the process starts; the native
                    // runtime here does it in the first decode, and two pictures decoded at once on worker threads
                    // (a post with two photos) race in that setup: a native abort ("Class not found: java/nio/FloatBuffer")
                    // or a stall. One small picture decoded here, on the main thread, sets them up first.
                    if (org.robolectric.config.ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
                        val jpeg = File(app.cacheDir, "boot.jpg")
                        jpeg.outputStream().use { Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        android.graphics.ImageDecoder.decodeBitmap(android.graphics.ImageDecoder.createSource(jpeg)).recycle()
                        jpeg.delete()
                    }
                    // Compose takes a Robolectric host for the old software graphics and snapshots a recorded
                    // GraphicsLayer (the editor's overlay) on a software canvas, which can't draw render nodes;
                    // native graphics have the phone's hardware path, so GraphicsLayer is set up as on a phone.
                    val fp = android.os.Build.FINGERPRINT
                    org.robolectric.shadows.ShadowBuild.setFingerprint("stub/device")
                    Class.forName("androidx.compose.ui.graphics.layer.GraphicsLayer")
                    org.robolectric.shadows.ShadowBuild.setFingerprint(fp)
                    // An unmetered link with internet, as a phone on Wi-Fi reports it.
                    val cm = app.getSystemService(ConnectivityManager::class.java)
                    val caps = ShadowNetworkCapabilities.newInstance()
                    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
                    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
                    WorkManagerTestInitHelper.initializeTestWorkManager(
                        app, Configuration.Builder().build(), WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS,
                    )
                    // That link meets every work's constraints (the test WorkManager holds work until told so).
                    val driver = WorkManagerTestInitHelper.getTestDriver(app)!!
                    WorkManager.getInstance(app).getWorkInfosLiveData(WorkQuery.fromStates(WorkInfo.State.ENQUEUED))
                        .observeForever { infos -> infos.forEach { runCatching { driver.setAllConstraintsMet(it.id) } } }
                    // The manifest lists it for the startup provider, which starts it eagerly; it refuses a lazy start.
                    val startup = AppInitializer.getInstance(app)
                    @Suppress("UNCHECKED_CAST") (AppInitializer::class.java.getDeclaredField("mDiscovered")
                        .apply { isAccessible = true }.get(startup) as MutableSet<Any>).add(ProcessLifecycleInitializer::class.java)
                    startup.initializeComponent(ProcessLifecycleInitializer::class.java)
                }
            }
        }

        @AfterClass @JvmStatic fun stopServer() { server?.stop(); server = null }

        val stub: StubServer get() = server!!

        /** Compose's test clock, moved on by [idle] with the looper's once [launch] is given the rule. */
        private var clock: MainTestClock? = null

        /**
         * MAIN by default, else the given intent aimed at MainActivity; waits for the first frame.
         * Given the test's rule, Compose's clock stops moving by itself and moves with [idle] instead, as
         * time does on a device: screens that animate for ever (shimmer, moving backdrops) never go idle,
         * so a clock that runs until they do would never stop. The app's effects go on in the main thread, see [MainResume].
         */
        fun launch(intent: Intent? = null, rule: ComposeTestRule? = null): ActivityScenario<MainActivity> {
            clock = rule?.mainClock?.apply { autoAdvance = false }
            rule?.let(MainResume::install)
            val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
            var i = intent ?: Intent(Intent.ACTION_MAIN)
            // Another activity of the app (class=…) runs first, as the system would start it; what it starts goes on.
            i.component?.takeIf { it.className != MainActivity::class.java.name }?.let { c ->
                @Suppress("UNCHECKED_CAST") org.robolectric.Robolectric.buildActivity(Class.forName(c.className) as Class<Activity>, i).create()
                i = shadowOf(ctx as android.app.Application).nextStartedActivity ?: error("${c.className} started nothing")
            }
            i.setClass(ctx, MainActivity::class.java)
            return ActivityScenario.launch<MainActivity>(i).also { idle(1500) }
        }

        /** `action=A data=URI type=MIME extra.KEY=VALUE` (true/false become booleans). */
        fun intentOf(spec: String): Intent {
            val i = Intent()
            var data: Uri? = null
            var type: String? = null
            for (part in spec.split(Regex("\\s+")).filter { it.contains('=') }) {
                val (k, v) = part.split('=', limit = 2)
                when {
                    k == "action" -> i.action = v
                    k == "class" -> i.setClassName(MainActivity::class.java.`package`!!.name, if (v.startsWith(".")) MainActivity::class.java.`package`!!.name + v else v)
                    k == "data" -> data = Uri.parse(v)
                    k == "type" -> type = v
                    k.startsWith("extra.") -> {
                        val key = k.removePrefix("extra.")
                        if (v == "true" || v == "false") i.putExtra(key, v.toBoolean())
                        else if (v.startsWith("content:") || v.startsWith("file:")) i.putExtra(key, Uri.parse(v))
                        else i.putExtra(key, v)
                    }
                }
            }
            if (data != null && type != null) i.setDataAndType(data, type)
            else if (data != null) i.data = data
            else if (type != null) i.type = type
            return i
        }

        /**
         * Lets ms pass, as on a device: the main looper's clock moves on with real time (delays,
         * frames and animations run) while background work (network, IO) goes on.
         */
        fun idle(ms: Long) {
            val end = System.currentTimeMillis() + ms
            do {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                // State changed outside a composition (a test's Nav.reset) reaches the screen at the next frame, as Compose's
                // GlobalSnapshotManager sees to on a phone; here it can stall after an earlier test of the process.
                androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
                clock?.advanceTimeByFrame()
                // A phone draws each frame the windows that changed; nothing does here, and a picture's fade-in (Coil's
                // crossfade) starts at its first draw, so a shot would catch it at its start, a grey box.
                for (v in windows()) if (v.isDirty && v.width > 0) runCatching { android.graphics.Picture().run { v.draw(beginRecording(v.width, v.height)); endRecording() } }
            } while (System.currentTimeMillis() < end)
        }

        /** The windows on screen: the activity's, and sheets, dialogs and menus in windows of their own. */
        @Suppress("UNCHECKED_CAST")
        fun windows(): List<android.view.View> = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            .let { g -> (g.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(g) as List<android.view.View>).filter { it.isShown } }

        /** The whole window drawn into a PNG. */
        fun shot(activity: Activity, name: String): File {
            val root = activity.window.decorView
            val b = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            // A screen that draws a recorded GraphicsLayer (the editor) needs the hardware path.
            runCatching { root.draw(Canvas(b)) }.onFailure {
                PixelCopy.request(activity.window, b, {}, Handler(Looper.getMainLooper()))
                shadowOf(Looper.getMainLooper()).idle()
            }
            // Sheets, dialogs and menus have windows of their own: drawn over the activity's, where they stand.
            runCatching {
                val c = Canvas(b)
                for (v in windows()) if (v !== root) {
                    val at = IntArray(2).also(v::getLocationOnScreen)
                    c.save(); c.translate(at[0].toFloat(), at[1].toFloat()); v.draw(c); c.restore()
                }
            }
            val dir = File(System.getProperty("device.shots") ?: "target/screens").apply { mkdirs() }
            return File(dir, "$name.png").also { f -> f.outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) } }
        }
    }
}

/**
 * On a phone an effect of the app that waited for the network or a disk goes on in the main thread (a toast, a dialog
 * that closes); under the test's dispatcher it went on in the thread that woke it. Here a continuation woken off the main
 * thread goes on in the main looper, as on a phone. (A TestDispatcher given to the rule would stand beside the rule's own
 * interceptor in the effects' context, and a withContext(Dispatchers.IO) there would then run in the main thread.)
 */
class MainResume(private val inner: ContinuationInterceptor) : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    private val main = Handler(Looper.getMainLooper())

    override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> = inner.interceptContinuation(object : Continuation<T> {
        override val context get() = continuation.context
        override fun resumeWith(result: Result<T>) {
            if (Looper.myLooper() == Looper.getMainLooper()) continuation.resumeWith(result) else main.post { continuation.resumeWith(result) }
        }
    })

    companion object {
        /** Puts itself in front of the interceptor the rule gives the effects of the app it composes. */
        fun install(rule: ComposeTestRule) {
            fun Any.field(name: String) = generateSequence<Class<*>>(javaClass) { it.superclass }
                .firstNotNullOf { c -> c.declaredFields.find { it.name == name } }.apply { isAccessible = true }
            val env = rule.field("environment").get(rule)
            val applying = env.field("recomposerContinuationInterceptor").get(env)
            val delegate = applying.field("delegate")
            (delegate.get(applying) as ContinuationInterceptor).takeIf { it !is MainResume }?.let { delegate.set(applying, MainResume(it)) }
        }
    }
}

/**
 * The first rule of a test that boots the app: see [Device.bootAsAndroid]. An earlier test's app is a process that has
 * ended; what it left running on its own scopes (a refresh after a sign-in) dies with it on a phone, so what that throws
 * once Robolectric has reset the process (`ContextImpl`'s preference cache) is not laid on this test.
 */
class Boot : ExternalResource() {
    override fun before() {
        // kotlinx-coroutines-test's switch for this (`catchNonTestRelatedExceptions`) is internal to it.
        Class.forName("kotlinx.coroutines.test.TestScopeKt")
            .getMethod("setCatchNonTestRelatedExceptions", Boolean::class.javaPrimitiveType).invoke(null, false)
        Device.bootAsAndroid()
    }
}

/** Follows script steps on a launched activity. */
class Driver(private val rule: ComposeTestRule, private val scenario: ActivityScenario<MainActivity>) {
    /**
     * A node showing [text] that can be clicked, else a button described by it (an icon with the text as a
     * label beside it, as on the Shorts rail), else one showing it at all; of several, the last,
     * which is drawn on top (a sheet or overlay over the screen).
     */
    private fun node(text: String): SemanticsNodeInteraction {
        val exact = hasText(text) or hasContentDescription(text)
        val part = hasText(text, substring = true) or hasContentDescription(text, substring = true)
        return listOf(exact and hasClickAction(), hasContentDescription(text, substring = true) and hasClickAction(), exact, part and hasClickAction(), part)
            .map { rule.onAllNodes(it) }.firstOrNull { it.fetchSemanticsNodes().isNotEmpty() }?.onLast()
            ?: rule.onAllNodes(part).onFirst()
    }

    /**
     * Swipes until the node is on screen, as a finger would (the clock only moves with [Device.idle], so
     * animated scrolls would never end): the scrollable area holding it towards it, or, while the node
     * is not composed yet (a lazy list), the screen's first area that scrolls up and down, up, then down.
     */
    private val SLOW = 800L // a slow swipe, so the list hardly flings on

    private fun reach(target: () -> SemanticsNodeInteraction) {
        repeat(24) { i ->
            if (runCatching { target().assertIsDisplayed() }.isSuccess) { if (i > 0) settle(target); return }
            val node = runCatching { target().fetchSemanticsNode() }.getOrNull()
            var box = node?.parent
            while (box != null && SemanticsActions.ScrollBy !in box.config) box = box.parent
            val area = box
            if (node != null && area != null) {
                val t = Rect(node.positionInRoot, node.size.toSize()); val b = area.boundsInRoot // (the node's own bounds are clipped away)
                rule.onNode(SemanticsMatcher("holds the node") { it.id == area.id }).performTouchInput {
                    when { t.left >= b.right -> swipeLeft(durationMillis = SLOW); t.right <= b.left -> swipeRight(durationMillis = SLOW)
                        t.top >= b.bottom -> swipeUp(durationMillis = SLOW); else -> swipeDown(durationMillis = SLOW) }
                }
            } else rule.onAllNodes(hasScrollAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
                // (none yet: the screen is still loading, so wait for it)
                .takeIf { it.fetchSemanticsNodes().isNotEmpty() }?.onFirst()?.performTouchInput { if (i < 12) swipeUp(durationMillis = SLOW) else swipeDown(durationMillis = SLOW) }
            Device.idle(600)
        }
    }

    /** Waits until the list stops moving the node: a tap during a fling only stops it, on a phone as here. */
    private fun settle(target: () -> SemanticsNodeInteraction) {
        var at = runCatching { target().fetchSemanticsNode().positionInRoot }.getOrNull()
        repeat(40) {
            Device.idle(100)
            val now = runCatching { target().fetchSemanticsNode().positionInRoot }.getOrNull()
            if (now == at) return
            at = now
        }
    }

    fun step(line: String) {
        val (cmd, arg) = line.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
        when (cmd) {
            // A node below the fold is scrolled into view first, as a person would.
            "tap" -> { reach { node(arg) }; node(arg).performClick() }
            "tapfirst" -> rule.onAllNodes((hasText(arg) or hasContentDescription(arg)) and hasClickAction()).onFirst().performClick()
            "type" -> {
                val (label, text) = arg.split(Regex("(^| )=( |$)"), limit = 2).let { it[0].trim() to it.getOrElse(1) { "" } }
                val labelled = rule.onAllNodes(hasSetTextAction() and (hasText(label, substring = true) or hasContentDescription(label)))
                val beside = rule.onAllNodes(hasSetTextAction() and hasAnySibling(hasText(label, substring = true)))
                // A screen still loading: wait for the field, as a person would.
                repeat(20) { if (labelled.fetchSemanticsNodes().isEmpty() && beside.fetchSemanticsNodes().isEmpty()) Device.idle(300) }
                // Else a field whose placeholder stands beside it ("Reply to …").
                (if (labelled.fetchSemanticsNodes().isNotEmpty()) labelled else beside)
                    .onFirst().performTextReplacement(text.replace("\\n", "\n")) // \n: a new line
            }
            "scroll" -> reach { node(arg) }
            "hold" -> {
                val ms = arg.substringAfterLast(' ').toLongOrNull(); val t = if (ms != null) arg.substringBeforeLast(' ') else arg
                reach { node(t) }
                // The finger goes on the words themselves, as a person's would (a bubble's time, not the card in its middle).
                val box = node(t).fetchSemanticsNode().boundsInRoot
                val at = rule.onAllNodes(hasText(t), useUnmergedTree = true).fetchSemanticsNodes().map { it.boundsInRoot }
                    .lastOrNull { box.contains(it.center) }?.let { it.center - box.topLeft }
                if (ms == null) node(t).performTouchInput { longClick(at ?: center) }
                else { node(t).performTouchInput { down(at ?: center) }; Device.idle(ms); node(t).performTouchInput { up() } }
            }
            // The top window: a sheet over the screen. A finger swiping up starts in the content, above the tab bar.
            "swipe" -> if (!arg.contains(' ')) rule.onAllNodes(isRoot()).onLast().performTouchInput {
                when (arg) { "up" -> swipeUp(startY = height * 0.75f); "down" -> swipeDown(); "left" -> swipeLeft(); else -> swipeRight() }
            } else {
                // A finger on TEXT moving a frame at a time (the app sees each move, as on a phone), 40 % of the screen.
                val (dir, t) = arg.split(Regex("\\s+"), limit = 2).let { it[0] to it[1] }
                reach { node(t) }
                val size = rule.onAllNodes(isRoot()).onLast().fetchSemanticsNode().size
                val by = when (dir) { "up" -> Offset(0f, -0.05f * size.height); "down" -> Offset(0f, 0.05f * size.height)
                    "left" -> Offset(-0.05f * size.width, 0f); else -> Offset(0.05f * size.width, 0f) }
                node(t).performTouchInput { down(center) }
                repeat(8) { node(t).performTouchInput { moveBy(by) }; Device.idle(30) }
                node(t).performTouchInput { up() }
            }
            "enter" -> rule.onAllNodes(isFocused() and hasSetTextAction()).onFirst().performImeAction()
            // A phone sends back to the top window: a sheet, dialog or menu over the screen closes first.
            "back" -> scenario.onActivity { a -> Device.windows().last().takeIf { it !== a.window.decorView }
                ?.let { w -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
                ?: a.onBackPressedDispatcher.onBackPressed() }
            "wait" -> Device.idle(arg.toLongOrNull() ?: 1000)
            "switch" -> rule.onAllNodes(isToggleable())[arg.toIntOrNull() ?: 0].performClick()
            "pick" -> scenario.onActivity { a ->
                val sa = shadowOf(a)
                val req = generateSequence { sa.nextStartedActivityForResult }
                    .last { it.intent.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
                sa.receiveResult(req.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(arg)))
            }
            "video" -> { // no decoder here: the retriever answers from metadata registered for the Uri and the copy's path
                val (path, w, h, secs) = arg.split(Regex("\\s+"))
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                val f = File(path).copyTo(File(app.cacheDir, "picked/" + File(path).name), overwrite = true)
                val uri = Uri.parse("content://${app.packageName}.files/cache/picked/${f.name}")
                val meta = mapOf(
                    MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to w, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to h,
                    MediaMetadataRetriever.METADATA_KEY_DURATION to "${(secs.toDouble() * 1000).toLong()}",
                    MediaMetadataRetriever.METADATA_KEY_BITRATE to "900000", MediaMetadataRetriever.METADATA_KEY_MIMETYPE to "video/mp4",
                    MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO to "yes")
                for (src in listOf(DataSource.toDataSource(app, uri), DataSource.toDataSource(f.path)))
                    meta.forEach { (k, v) -> ShadowMediaMetadataRetriever.addMetadata(src, k, v) }
                step("pick $uri")
                return
            }
            "js" -> {
                val (target, text) = arg.split(Regex("\\s+"), limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                scenario.onActivity { a ->
                    fun find(v: android.view.View): android.webkit.WebView? = v as? android.webkit.WebView
                        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
                    val host = shadowOf(find(a.window.decorView) ?: error("no WebView on screen")).getJavascriptInterface(target.substringBefore('.'))
                    host.javaClass.getMethod(target.substringAfter('.'), String::class.java).invoke(host, text)
                }
            }
            // What the app last asked the system to open (a viewer, a chooser), which a phone would show over it.
            "started" -> println("device: started " + shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
                .peekNextStartedActivity()?.let { i -> listOfNotNull(i, i.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)).joinToString(" → ") { "${it.action} ${it.data ?: ""} ${it.type ?: ""}" } })
            "grant" -> shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).grantPermissions(arg)
            "location" -> {
                val (lat, lng) = arg.split(Regex("\\s+")).map { it.toDouble() }
                val app = ApplicationProvider.getApplicationContext<android.app.Application>()
                shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
                val lm = shadowOf(app.getSystemService(android.location.LocationManager::class.java))
                lm.setLocationEnabled(true)
                lm.setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true)
                lm.simulateLocation(android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply {
                    latitude = lat; longitude = lng; accuracy = 12f; time = System.currentTimeMillis()
                })
            }
            "wake" -> scenario.onActivity { Wake.step(arg, it) }
            "shot" -> scenario.onActivity { println("device: wrote " + Device.shot(it, arg.ifEmpty { "screen" })) }
            else -> error("unknown step: $line")
        }
        Device.idle(300)
    }
}

/**
 * The microphone stand-in: Robolectric's MediaRecorder records nothing and leaves no file, so stop writes a
 * short placeholder (an MPEG-4 audio header, no samples) where the app asked it to record.
 */
@org.robolectric.annotation.Implements(android.media.MediaRecorder::class)
class Mic : org.robolectric.shadows.ShadowMediaRecorder() {
    @org.robolectric.annotation.Implementation override fun stop() {
        super.stop()
        outputPath?.let { File(it).writeBytes(byteArrayOf(0, 0, 0, 24) + "ftypM4A ".toByteArray() + byteArrayOf(0, 0, 0, 0) + "M4A isom".toByteArray()) }
    }
}
