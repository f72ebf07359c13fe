/*
 * Shows a full-screen camera that turns a photo, a held-shutter video or a gallery pick into an
 * Attachment passed to onCaptured. CameraCapture first gates on the camera permission; once it is
 * granted, it binds a CameraX preview, photo capture and, where the device allows, video capture
 * to the lifecycle owner, and binds again whenever the lens flips or the user retries after an
 * error. Local functions share the composable's state: preview gestures call focusAt, zoomTo and
 * the lens flip, while Shutter routes a tap to takePhoto and a press-and-hold to startVideo,
 * closing the Recording on release. Effects keyed on that state apply flash, exposure and per-lens
 * resets.
 */
package com.dranevia.social.ui.create

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.MirrorMode
import androidx.camera.core.Preview
import androidx.camera.video.FallbackStrategy
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.NightsStay
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dranevia.social.data.Beta
import com.dranevia.social.data.MediaPrep
import com.dranevia.social.data.Session
import com.dranevia.social.ui.Attachment
import com.dranevia.social.ui.u5b.FocusRing
import com.dranevia.social.ui.u5b.ZoomChips
import com.dranevia.social.ui.common.Haptics
import com.dranevia.social.ui.common.PillButton
import com.dranevia.social.ui.common.RippleArt
import com.dranevia.social.ui.common.glass
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.theme.LocalBrand
import com.dranevia.social.ui.theme.LocalSettings
import java.io.File
import kotlin.math.roundToInt
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * In-app camera. Requests CAMERA + RECORD_AUDIO on open; while the camera is denied it shows an
 * explainer with a button to ask again and a gallery fallback.
 */
@SuppressLint("MissingPermission")
@Composable
fun CameraCapture(onCaptured: (Attachment) -> Unit, onClose: () -> Unit) {
    val ctx = LocalContext.current
    // Used both as the lifecycle the use cases are bound to and as the argument to CamGuard.alive
    // in the binding check.
    val owner = LocalLifecycleOwner.current
    // Lets the front-lens photo wait briefly behind the white overlay before shooting.
    val scope = rememberCoroutineScope()

    // Seeded from the current grant, so a user who already allowed the camera skips the gate; the
    // launcher callback below updates both flags.
    var hasCam by remember { mutableStateOf(has(ctx, Manifest.permission.CAMERA)) }
    var hasMic by remember { mutableStateOf(has(ctx, Manifest.permission.RECORD_AUDIO)) }

    // Launcher for camera + mic permissions (audio needed for videos).
    val perms = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { r ->
        hasCam = r[Manifest.permission.CAMERA] ?: hasCam
        // A permission missing from the result map leaves its flag as it was, so an empty result
        // from a dismissed dialog does not revoke a grant already held.
        hasMic = r[Manifest.permission.RECORD_AUDIO] ?: hasMic
    }

    // The picker hands back null when the user backs out, and then nothing is captured.
    val gallery = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            // The resolver's MIME type decides the video flag: "video/mp4" marks a video, while
            // any other type or a null type yields a non-video attachment carrying that type.
            val type = ctx.contentResolver.getType(uri)
            onCaptured(Attachment(uri, type != null && type.startsWith("video"), type))
        }
    }

    fun openGallery() {
        // ImageAndVideo lets the picker offer both kinds, matching the two capture modes below.
        gallery.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    // --- Permission gate: must have camera first ---
    if (!hasCam) {
        // This explainer stays up until hasCam turns true; a later grant recomposes and falls
        // through to the camera.
        Column(
            Modifier
                .fillMaxSize()
                .background(Color.Black)
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            RippleArt(Modifier.size(140.dp, 90.dp), LocalBrand.current.light)
            Spacer(Modifier.height(24.dp))
            Text(
                "Use your camera to make something",
                color = Color.White,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                "Ripple needs the camera to take photos and videos, and the microphone for sound in videos. You can also pick from your gallery instead.",
                color = Color.White.copy(alpha = 0.75f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))
            // Asks for both permissions together, but only the camera grant opens the camera;
            // without the mic, videos record silently.
            PillButton("Allow camera", {
                perms.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
            })
            Spacer(Modifier.height(12.dp))
            PillButton("Pick from gallery", { openGallery() }, icon = Icons.Default.PhotoLibrary, outlined = true)
            Spacer(Modifier.height(12.dp))
            PillButton("Close", onClose, quiet = true)
        }
        // Keyed on Unit, so the system dialog is requested once when the gate first appears, not
        // on every recomposition; after a denial, only the button asks again.
        LaunchedEffect(Unit) {
            perms.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
        }
        // Returning here means none of the camera state, use cases or effects below exist until
        // the camera is granted.
        return
    }

    // --- Camera is ready: show live preview via CameraX ---
    val frontState = remember { mutableStateOf(false) }
    var front by frontState
    // Starts at 2 so the flash is off until the user cycles it; the same value is written straight
    // into ImageCapture.flashMode.
    val flashState = remember { mutableIntStateOf(2) }
    var flash by flashState           // ImageCapture flash mode: 0 auto, 1 on, 2 off
    // Non-null only while a clip is in progress; it blocks lens flips, switches the hint text and
    // the shutter look, and the Finalize event clears it.
    var recording by remember { mutableStateOf<Recording?>(null) }
    // Fraction from 0 to 1 of maxSec recorded so far, drawn as the shutter's arc.
    var recProgress by remember { mutableFloatStateOf(0f) }
    // Set by each bind and null when binding failed; every control call checks it first and does
    // nothing without it.
    var camera by remember { mutableStateOf<Camera?>(null) }
    // False when the device could only bind preview and photo, so startVideo refuses with a toast.
    var videoOk by remember { mutableStateOf(true) }
    var night by remember { mutableStateOf(false) }
    // Drives the near-white overlay used as a flash for the front lens.
    var screenFlash by remember { mutableStateOf(false) }
    // Stops a second photo while one is saving, and stops a video from starting meanwhile.
    var taking by remember { mutableStateOf(false) }
    var focusPt by remember { mutableStateOf<Offset?>(null) }
    // Time of the latest tap-to-focus, handed to FocusRing along with the point.
    var focusStamp by remember { mutableStateOf(0L) }
    var focusLocked by remember { mutableStateOf(false) }
    // Signed exposure bias written by the FocusRing slider; positive values scale the top of the
    // device's compensation range and negative values the bottom.
    var evSun by remember { mutableStateOf(0f) }
    var zoomNow by remember { mutableStateOf(1f) }
    var zoomLabel by remember { mutableStateOf<String?>(null) }
    // Each zoom change writes a new time here, which restarts the effect that hides zoomLabel.
    var zoomShownAt by remember { mutableStateOf(0L) }
    // Time of the previous single tap on the preview, used to spot a double tap.
    var lastTap by remember { mutableStateOf(0L) }

    val pro = Beta.on("ripple.camera_pro")
    // Video length cap in seconds, floored at 5 so the duration limit and the progress division
    // never use zero or a negative value; a configured 0 becomes 5.
    val maxSec = Session.role.num(
        "maxVideoSeconds",
        Session.config.value.maxVideoSeconds,
    ).coerceAtLeast(5L)

    // Created once and reused across binds, so the AndroidView below always shows the same view
    // that each new Preview use case attaches to.
    val preview = remember {
        PreviewView(ctx).apply {
            scaleType = PreviewView.ScaleType.FILL_CENTER
            // COMPATIBLE mode renders through a TextureView rather than a SurfaceView.
            implementationMode = PreviewView.ImplementationMode.COMPATIBLE
        }
    }
    // The use cases are remembered, so a bind after a flip or retry reuses the same ImageCapture
    // and Recorder that takePhoto and startVideo hold.
    val imageCapture = remember {
        ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build()
    }
    // Prefers FHD; if that is unavailable, the fallback strategy searches for the closest quality
    // below HD and then above it.
    val recorder = remember {
        Recorder.Builder()
            .setQualitySelector(
                QualitySelector.from(Quality.FHD, FallbackStrategy.lowerQualityOrHigherThan(Quality.HD))
            )
            .build()
    }
    val videoCapture = remember {
        // Front-lens clips are mirrored like the preview; back-lens clips are not.
        VideoCapture.Builder(recorder).setMirrorMode(MirrorMode.MIRROR_MODE_ON_FRONT_ONLY).build()
    }
    // Set by binding failures, by the provider error callback and by CamGuard.watch.
    var camError by remember { mutableStateOf<String?>(null) }  // non-null → show retry UI
    // Only ever incremented; because it is a key of the binding effect, each increment forces a
    // fresh bind.
    var retry by remember { mutableStateOf(0) }

    // Bind again whenever the lens flips or the user retries after an error.
    DisposableEffect(front, retry) {
        // Cleared on dispose, so the check lambda handed to withProvider reports false once this
        // effect has been replaced by a flip, a retry or leaving the screen.
        var live = true
        // The returned handle is kept only to cancel it on dispose; the error lambda shows the
        // retry screen, falling back to a fixed message when the exception has none.
        val handle = CamGuard.withProvider(
            ctx,
            { live && CamGuard.alive(owner) },
            { camError = it.message ?: "The camera couldn't start." },
        ) { provider ->
            val hasFront = CamGuard.has(provider, CameraSelector.DEFAULT_FRONT_CAMERA)
            val hasBack = CamGuard.has(provider, CameraSelector.DEFAULT_BACK_CAMERA)
            // With neither default lens present there is nothing to bind, so the retry screen
            // shows instead.
            if (!hasFront && !hasBack) {
                camError = "This phone has no camera Ripple can use."
                return@withProvider
            }
            // The back lens wins unless the front one was asked for and exists, and a front-only
            // phone uses the front lens even when front is false: front=false, hasFront=true,
            // hasBack=false picks DEFAULT_FRONT_CAMERA.
            val selector = if ((!front || !hasFront) && hasBack) {
                CameraSelector.DEFAULT_BACK_CAMERA
            } else {
                CameraSelector.DEFAULT_FRONT_CAMERA
            }
            // A new Preview is built for every bind and attached to the shared PreviewView's
            // surface.
            val previewCase = Preview.Builder().build()
            previewCase.setSurfaceProvider(preview.surfaceProvider)
            // Unbinds everything first, so the chosen lens starts from an empty set of use cases.
            provider.unbindAll()
            camera = try {
                // Set before the attempt, so a successful full bind after an earlier photo-only
                // fallback turns video back on.
                videoOk = true
                provider.bindToLifecycle(owner, selector, previewCase, imageCapture, videoCapture)
            } catch (e: Exception) {
                // Some devices can't run video next to photo; fall back to photo only.
                provider.unbindAll()
                // Recorded so startVideo shows a toast instead of preparing a recording with no
                // bound VideoCapture.
                videoOk = false
                try {
                    provider.bindToLifecycle(owner, selector, previewCase, imageCapture)
                } catch (e2: Exception) {
                    // Both attempts failed: camera becomes null and the retry screen replaces the
                    // preview.
                    camError = "The camera couldn't start."
                    null
                }
            }
            // Given the bind result, which may be null, and the owner; any message it reports is
            // shown on the retry screen.
            CamGuard.watch(camera, owner) { camError = it }
        }
        onDispose {
            live = false
            // Closing an active recording here means a flip or leaving the screen never leaves the
            // recorder running into the next bind.
            recording?.close()
            handle.cancel(false)
        }
    }

    // Copied to a local val because a delegated state property can't be smart-cast after the null
    // check.
    val err = camError
    if (err != null) {
        // Retry clears the error and bumps retry, which re-runs the binding effect above.
        CameraTrouble(err, {
            camError = null
            retry = retry + 1
        }, onClose)
        // While the error shows, the preview, controls and the effects below are not composed.
        return
    }

    LaunchedEffect(flash, front) {
        // The front lens has no flash unit, so its mode is forced off and the setting drives the
        // screen flash instead; for the back lens, 0/1/2 are used directly as CameraX's
        // auto/on/off constants.
        imageCapture.flashMode = if (front) ImageCapture.FLASH_MODE_OFF else flash
    }

    // Night boost pushes exposure to the top of the range; otherwise the sun slider picks the index.
    LaunchedEffect(night, camera, evSun) {
        // Re-runs when a bind sets camera, so the current bias is applied to each new lens.
        val cam = camera ?: return@LaunchedEffect
        val exposure = cam.cameraInfo.exposureState
        val range = exposure.exposureCompensationRange
        // Scales the slider into the device's integer range: with a range of -12..12, evSun 0.5
        // gives 6 and evSun -0.25 gives -12 × 0.25 = -3.
        val index = if (evSun >= 0f) {
            (range.upper * evSun).roundToInt()
        } else {
            (range.lower * -evSun).roundToInt()
        }
        // Skipped where the camera reports no compensation support; runCatching swallows any
        // exception thrown by the control call itself.
        if (exposure.isExposureCompensationSupported) {
            runCatching {
                // While night is on, the slider is ignored and the top of the range is used.
                cam.cameraControl.setExposureCompensationIndex(if (night) range.upper else index)
            }
        }
    }

    // A new lens or bind starts at 1× with no bias, focus point or lock; resetting evSun to 0 also
    // lets the exposure effect apply index 0.
    LaunchedEffect(camera, front) {
        zoomNow = 1f
        evSun = 0f
        focusPt = null
        focusLocked = false
    }

    // The effect restarts on each new stamp, so the label hides 900 ms after the last zoom change;
    // the initial 0 skips the timer.
    LaunchedEffect(zoomShownAt) {
        if (zoomShownAt > 0L) {
            delay(900L)
            zoomLabel = null
        }
    }

    // x and y are PreviewView pixel positions, which its meteringPointFactory maps to camera
    // coordinates. A new tap drops any lock and clears the exposure bias, so the ring starts
    // neutral; with no bound camera the tap is ignored.
    fun focusAt(x: Float, y: Float) {
        val cam = camera ?: return
        focusPt = Offset(x, y)
        focusStamp = System.currentTimeMillis()
        focusLocked = false
        if (evSun != 0f) {
            evSun = 0f
        }
        runCatching {
            cam.cameraControl.startFocusAndMetering(
                FocusMeteringAction.Builder(preview.meteringPointFactory.createPoint(x, y)).build()
            )
        }
    }

    // Acts only once a focus point exists. Locking re-issues metering at that point with
    // auto-cancel disabled, so focus holds until cancelled; unlocking cancels metering, returning
    // the camera to its default autofocus.
    fun toggleFocusLock() {
        val cam = camera ?: return
        val pt = focusPt
        if (pt != null) {
            focusLocked = !focusLocked
            runCatching {
                if (focusLocked) {
                    cam.cameraControl.startFocusAndMetering(
                        FocusMeteringAction.Builder(preview.meteringPointFactory.createPoint(pt.x, pt.y))
                            .disableAutoCancel()
                            .build()
                    )
                } else {
                    cam.cameraControl.cancelFocusAndMetering()
                }
            }
            // The haptic tick fires only when the lock actually toggled.
            Haptics.tick(ctx)
        }
    }

    // Clamps to the zoom state's limits, so pinching past an end holds at the edge: 12 on a 1..8
    // range sets 8. zoomNow keeps the applied value so pinch ratios multiply from it; before any
    // zoom state is known, the call does nothing.
    fun zoomTo(ratio: Float) {
        val cam = camera ?: return
        val zoomState = cam.cameraInfo.zoomState.value ?: return
        val clamped = ratio.coerceIn(zoomState.minZoomRatio, zoomState.maxZoomRatio)
        cam.cameraControl.setZoomRatio(clamped)
        zoomNow = clamped
        // Produces a label such as "2.5×"; the new stamp restarts the hide timer.
        zoomLabel = "%.1f\u00d7".format(clamped)
        zoomShownAt = System.currentTimeMillis()
    }

    fun takePhoto() {
        // taking blocks repeat shots until one of the capture callbacks below fires.
        if (taking) return
        taking = true
        // Each shot gets its own cache file named with nanoTime, handed over as a file Uri on
        // success.
        val file = File(MediaPrep.cacheDir(ctx), "cam${System.nanoTime()}.jpg")
        val meta = ImageCapture.Metadata()
        // Marks front shots as horizontally reversed, so the saved image matches the mirrored
        // front preview.
        meta.isReversedHorizontal = front
        // Callbacks run on the main executor, so they can write Compose state directly; both paths
        // clear the overlay and taking.
        val shoot = {
            imageCapture.takePicture(
                ImageCapture.OutputFileOptions.Builder(file).setMetadata(meta).build(),
                ctx.mainExecutor,
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        screenFlash = false
                        taking = false
                        onCaptured(Attachment(Uri.fromFile(file), false, "image/jpeg"))
                    }

                    override fun onError(exception: ImageCaptureException) {
                        screenFlash = false
                        taking = false
                        toast(ctx, "Couldn't take the photo")
                    }
                },
            )
        }
        // The front lens has no flash: light the screen white for a moment before shooting.
        if (front && flash != 2) {
            // Flash modes 0 (auto) and 1 (on) both light the screen for the front lens; the 180 ms
            // wait lets the white overlay reach the display before the shot.
            screenFlash = true
            scope.launch {
                delay(180L)
                shoot()
            }
        } else {
            shoot()
        }
    }

    fun startVideo() {
        // Photo-only binds can't record, so the hold ends in a toast.
        if (!videoOk) {
            toast(ctx, "Video isn't supported on this camera")
            return
        }
        val file = File(MediaPrep.cacheDir(ctx), "rec${System.nanoTime()}.mp4")
        // Only flash mode 1 lights the torch for video; auto (0) does not.
        if (flash == 1 && recording == null && !taking) {
            camera?.cameraControl?.enableTorch(true)
        }
        // A hold is ignored while a clip is already running or a photo is saving.
        if (recording == null && !taking) {
            // On the front lens, the white overlay stays up for the whole clip.
            if (flash == 1 && front) {
                screenFlash = true
            }
            recording = runCatching {
                // The recorder stops itself at the cap: maxSec 60 becomes 60000 ms, ending with
                // ERROR_DURATION_LIMIT_REACHED.
                val options = FileOutputOptions.Builder(file).setDurationLimitMillis(1000 * maxSec).build()
                val pending = recorder.prepareRecording(ctx, options)
                // Audio is added only when the mic was granted; otherwise the clip is silent.
                if (hasMic) {
                    pending.withAudioEnabled()
                }
                // Events arrive on the main executor, so the state writes below need no dispatch.
                pending.start(ctx.mainExecutor) { e ->
                    if (e is VideoRecordEvent.Status) {
                        // Status events carry elapsed nanoseconds: 15e9 ns with maxSec 60 gives 15
                        // / 60 = 0.25 of the arc.
                        recProgress = (e.recordingStats.recordedDurationNanos / 1E9f / maxSec).coerceIn(0f, 1f)
                    }
                    // Finalize ends every recording, whether by release, limit, close or error; it
                    // turns off the torch and overlay and frees recording for the next hold.
                    if (e is VideoRecordEvent.Finalize) {
                        camera?.cameraControl?.enableTorch(false)
                        screenFlash = false
                        recording = null
                        recProgress = 0f
                        val error = e.error
                        // Hitting the duration limit still delivers the clip; every other error
                        // deletes the file, and ERROR_NO_VALID_DATA means nothing usable was
                        // recorded, as with a hold released at once.
                        if (error != VideoRecordEvent.Finalize.ERROR_NONE &&
                            error != VideoRecordEvent.Finalize.ERROR_DURATION_LIMIT_REACHED
                        ) {
                            file.delete()
                            toast(
                                ctx,
                                if (error == VideoRecordEvent.Finalize.ERROR_NO_VALID_DATA) {
                                    "Hold a little longer to record a video"
                                } else {
                                    "Recording failed"
                                },
                            )
                        } else {
                            onCaptured(Attachment(Uri.fromFile(file), true, "video/mp4"))
                        }
                    }
                }
            }.getOrElse {
                // If prepare or start throws, the torch and overlay are undone and recording stays
                // null.
                camera?.cameraControl?.enableTorch(false)
                screenFlash = false
                toast(ctx, "The camera isn't ready yet \u2014 try again")
                null
            }
        }
    }

    // Layers in drawing order: preview, flash overlay, focus ring, zoom label, top bar, then
    // bottom controls.
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // The factory returns the remembered view, so the same PreviewView survives
        // recompositions.
        AndroidView(
            factory = { preview },
            modifier = Modifier
                .fillMaxSize()
                .semantics {
                    contentDescription = "Camera preview. Tap to focus, pinch to zoom, double-tap to flip."
                }
                .pointerInput(Unit) {
                    // Tap to focus, pinch to zoom, double-tap to flip the lens.
                    awaitEachGesture {
                        // One pass per touch. Any event with two or more pointers zooms by the
                        // pinch ratio and consumes the changes, and the loop runs until every
                        // finger is up.
                        val down = awaitFirstDown()
                        var pinched = false
                        do {
                            val event = awaitPointerEvent()
                            if (event.changes.size > 1) {
                                pinched = true
                                // calculateZoom gives the spread change since the last event, so
                                // multiplying keeps zoom relative: 2× with a 1.5 spread asks for
                                // 3×, then clamps.
                                zoomTo(zoomNow * event.calculateZoom())
                                event.changes.forEach { it.consume() }
                            }
                        } while (event.changes.any { it.pressed })
                        // A touch that never had a second pointer counts as a tap, even if the
                        // finger dragged.
                        if (!pinched) {
                            val now = System.currentTimeMillis()
                            // A second tap within the double-tap timeout flips the lens unless
                            // recording; the first tap already focused, so a double tap both
                            // focuses and flips.
                            if (now - lastTap < viewConfiguration.doubleTapTimeoutMillis) {
                                // Reset so a third quick tap starts a new pair instead of flipping
                                // again.
                                lastTap = 0L
                                if (recording == null) {
                                    front = !front
                                }
                            } else {
                                lastTap = now
                                focusAt(down.position.x, down.position.y)
                            }
                        }
                    }
                },
        )

        if (screenFlash) {
            Box(Modifier.fillMaxSize().background(Color.White.copy(alpha = 0.92f)))
        }

        // Drawn only after a tap sets a point; FocusRing gets the stamp, lock state, pro flag and
        // bias, writes its slider back to evSun, and is given toggleFocusLock.
        focusPt?.let { pt ->
            FocusRing(
                pt,
                focusStamp,
                focusLocked,
                pro,
                evSun,
                { evSun = it },
                ::toggleFocusLock,
                LocalSettings.current.a11y.reduceMotion,
            )
        }

        zoomLabel?.let { label ->
            Text(
                label,
                Modifier
                    .align(Alignment.Center)
                    .glass()
                    .padding(horizontal = 18.dp, vertical = 8.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
        }

        Row(
            Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = {
                    recording?.close()
                    onClose()
                },
                modifier = Modifier.glass(CircleShape),
            ) {
                Icon(Icons.Default.Close, "Close", tint = Color.White)
            }
            Spacer(Modifier.weight(1f))
            IconButton(
                onClick = {
                    flash = when (flash) {
                        1 -> 0
                        2 -> 1
                        else -> 2
                    }
                },
                modifier = Modifier.glass(CircleShape),
            ) {
                flashIcon(flashState, frontState)
            }
            Spacer(Modifier.size(8.dp))
            IconButton(
                onClick = {
                    night = !night
                    toast(ctx, if (night) "Night boost on" else "Night boost off")
                },
                modifier = Modifier
                    .glass(CircleShape)
                    .then(
                        if (night) Modifier.background(LocalBrand.current.vivid, CircleShape) else Modifier
                    ),
            ) {
                Icon(Icons.Default.NightsStay, "Night boost", tint = Color.White)
            }
        }

        Column(
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding()
                .padding(bottom = 28.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Chips appear only when the bound camera reports a zoom state; each chip goes through
            // zoomTo, so chips and pinch share the same clamp and label.
            val zoomState = camera?.cameraInfo?.zoomState?.value
            if (zoomState != null) {
                ZoomChips(zoomState.minZoomRatio, zoomState.maxZoomRatio, zoomNow) { zoomTo(it) }
                Spacer(Modifier.height(10.dp))
            }
            Text(
                if (recording != null) {
                    "Recording\u2026 release to stop"
                } else {
                    "Tap for photo \u00b7 hold for video (up to ${maxSec}s)"
                },
                Modifier
                    .glass()
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                color = Color.White,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.height(18.dp))
            Row(
                horizontalArrangement = Arrangement.spacedBy(40.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = { openGallery() },
                    modifier = Modifier.size(52.dp).glass(CircleShape),
                ) {
                    Icon(Icons.Default.PhotoLibrary, "Gallery", tint = Color.White)
                }
                Shutter(
                    recording != null,
                    recProgress,
                    onTap = { takePhoto() },
                    onHoldStart = { startVideo() },
                    onHoldEnd = { recording?.close() },
                )
                IconButton(
                    onClick = {
                        if (recording == null) {
                            front = !front
                        }
                    },
                    modifier = Modifier.size(52.dp).glass(CircleShape),
                ) {
                    Icon(Icons.Default.Cameraswitch, "Flip camera", tint = Color.White)
                }
            }
        }
    }
}

/** Tap for a photo; press and hold records until release, with a progress arc while recording. */
@Composable
private fun Shutter(
    recording: Boolean,
    progress: Float,
    onTap: () -> Unit,
    onHoldStart: () -> Unit,
    onHoldEnd: () -> Unit,
) {
    // The hold timer runs in this scope rather than in the gesture's, so it can fire while onPress
    // is suspended waiting for release.
    val scope = rememberCoroutineScope()
    val brand = LocalBrand.current
    Box(
        Modifier
            .size(84.dp)
            .pointerInput(Unit) {
                // A timer started at press calls onHoldStart after the long-press timeout. On
                // release the timer is cancelled; a press past the timeout ends the recording, a
                // shorter released press is a tap, and a press cancelled before the timeout does
                // nothing.
                detectTapGestures(onPress = {
                    var held = false
                    val hold = scope.launch {
                        delay(viewConfiguration.longPressTimeoutMillis)
                        held = true
                        onHoldStart()
                    }
                    val released = tryAwaitRelease()
                    hold.cancel()
                    if (held) {
                        onHoldEnd()
                    } else if (released) {
                        onTap()
                    }
                })
            },
        contentAlignment = Alignment.Center,
    ) {
        // A faint ring is always drawn; while recording, an arc starting at 12 o'clock sweeps
        // progress × 360 degrees, so 0.25 draws a quarter, inset by 3 dp, half the 6 dp stroke, so
        // it stays inside the box.
        Canvas(Modifier.fillMaxSize()) {
            drawCircle(Color.White.copy(alpha = 0.35f), style = Stroke(6.dp.toPx()))
            if (recording) {
                drawArc(
                    brand.vivid,
                    -90f,
                    progress * 360f,
                    false,
                    topLeft = Offset(3.dp.toPx(), 3.dp.toPx()),
                    size = Size(size.width - 6.dp.toPx(), size.height - 6.dp.toPx()),
                    style = Stroke(6.dp.toPx(), cap = StrokeCap.Round),
                )
            }
        }
        // The inner disc shrinks from 64 to 38 dp and turns the brand colour with a stop icon
        // while recording.
        Box(
            Modifier
                .size(if (recording) 38.dp else 64.dp)
                .clip(CircleShape)
                .background(if (recording) brand.vivid else Color.White)
                .border(2.dp, Color.White, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            if (recording) {
                Icon(Icons.Default.Stop, null, Modifier.size(20.dp), tint = Color.White)
            }
        }
    }
}

/**
 * True only when the permission is granted right now; used to seed the camera and mic flags.
 */
private fun has(ctx: Context, perm: String) =
    ContextCompat.checkSelfPermission(ctx, perm) == PackageManager.PERMISSION_GRANTED
