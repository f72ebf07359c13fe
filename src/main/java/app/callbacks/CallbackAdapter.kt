/*
 * Routes calls from many unrelated callback interfaces through one class, with the constructor's
 * kind code choosing the branch and target holding the object that branch casts and acts on.
 * Methods that serve a single interface ignore kind, while accept, attach and invoke switch on it.
 * Each cast assumes the target type that the kind implies, so pairing a kind with the wrong target
 * fails with a ClassCastException at call time. The object keeps no state of its own beyond these
 * two fields.
 */
package app.callbacks

import android.os.SystemClock
import audio.AudioCapture
import camera.CameraRepository
import camera.ImageAvailableListener
import camera.ImageSource
import capture.CaptureException
import captions.CueSet
import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreFunction
import collections.CollectionOps
import consumers.ValueConsumer
import events.EventDispatcher
import executors.ExecutorProvider
import export.ExportEvent
import export.ExportEventSink
import export.ExportListener
import export.VideoExporter
import extractor.SampleOutput
import extractor.SeiUtil
import functions.BinaryFunction
import functions.UnaryFunction
import futures.CompleterResolver
import futures.FutureCompleter
import handlers.ReorderToggleHandler
import imaging.ImageCaptureSession
import listeners.ValueListener
import mapping.PositionFunction
import mappers.ResultMapper
import media.MediaInfo
import media.PlaybackInfo
import media.PlayerEvent
import media.PlayerListener
import media.TimedMetadata
import media.TrackFormat
import media.TrackSelectionOptions
import pipeline.DispatchRunnable
import pipeline.PipelineHolder
import pipeline.PlaybackInfoListener
import player.DecoderStats
import player.PlayerCore
import processing.PendingFuture
import processing.SurfaceOutputEntry
import results.TaskResult
import signals.Signal
import snapshot.SnapshotRegistry
import state.MutableState
import stats.SessionStats
import stats.StatsSource
import timeline.PositionMapper
import transforms.ResultTransform
import util.ListenerEvent
import util.ParsableBytes
import util.SeiConsumer

/**
 * One implementation shared by several callback interfaces. [kind] selects the behaviour of the
 * methods that serve more than one callback; [target] is the object the callback acts on.
 */
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ImageAvailableListener, CompleterResolver<Any?>, SeiConsumer, ValueListener<Any?>, ListenerEvent<Any?>,
    ValueConsumer<Any?>, PlaybackInfoListener, ScoreFunction<Any?>, ResultTransform<Any?>,
    PositionFunction<Any?, Any?> {

    /**
     * Casts the incoming position to Long, so only boxed Long values are accepted, and delegates
     * the mapping to the target's PositionMapper.
     */
    override fun convert(value: Any?): Any? {
        val position = value as Long
        return (target as PositionMapper).map(position)
    }

    /**
     * Fixes the kind at 25 and stores the observer as the target, which dispose later removes from
     * the snapshot registry.
     */
    constructor(observer: BinaryFunction<*, *, *>) : this(25, observer as kotlin.jvm.internal.m_2)

    override fun apply(value: Any?): TaskResult =
        (target as ResultMapper<Any?, *>).invoke(value) as TaskResult

    /**
     * The stats source is not stored, so only kind and target reach the object.
     */
    constructor(source: StatsSource, target: Any?, kind: Int) : this(kind, target)

    /**
     * Always produces kind 22, and neither the source nor the timestamp is kept.
     */
    constructor(source: StatsSource, target: Any?, timestamp: Long) : this(22, target)

    /**
     * Kind 3 forwards the value as a Signal, and every other kind treats it as an ExportEvent.
     */
    override fun accept(value: Any?) {
        when (kind) {
            3 -> {
                val signal = value as Signal
                (target as EventDispatcher).dispatch(signal)
            }
            else -> (target as ExportEventSink).onEvent(value as ExportEvent)
        }
    }

    override fun onPlaybackInfoChanged(info: PlaybackInfo?) {
        val pipeline = (target as PipelineHolder).pipeline
        // A null info is replaced by whatever PlaybackInfo.orDefault returns for null, so the
        // listener update never receives the raw null.
        val resolved = if (info == null) PlaybackInfo.orDefault(info) else info
        pipeline.listener.update(resolved)
    }

    /**
     * Each branch stores or hands off the completer and returns a readable tag that describes the
     * pending future.
     */
    override fun attach(completer: FutureCompleter<Any?>): Any? =
        when (kind) {
            1 -> {
                val repository = target as CameraRepository
                // Holding the repository lock keeps the completer write ordered with other code
                // that synchronizes on that lock.
                synchronized(repository.lock) {
                    repository.deinitCompleter = completer
                    "CameraRepository-deinit"
                }
            }
            2 -> {
                val handler = target as ReorderToggleHandler
                // Completion happens later on the I/O executor, and the tag includes uptime in
                // milliseconds to tell separate fetches apart.
                ExecutorProvider.ioExecutor().execute(TaskRunnable(handler, 15, completer))
                "$handler [fetch@" + SystemClock.uptimeMillis() + "]"
            }
            5 -> {
                val future = target as PendingFuture
                future.completer = completer
                "SettableFuture hashCode: " + future.hashCode()
            }
            6 -> {
                (target as SurfaceOutputEntry).closeCompleter = completer
                "SurfaceOutputImpl close future complete"
            }
            else -> {
                // Any kind not listed above, such as 3, ends here and must carry an AudioCapture
                // target.
                val audio = target as AudioCapture
                audio.executor.execute(DispatchRunnable(audio, 15, completer))
                "AudioSource-release"
            }
        }

    // 1 when the codec handles the format's MIME type (or its alternative) and supports the format, else 0.
    override fun score(value: Any?): Int {
        val codecInfo = value as CodecInfo
        val format = target as TrackFormat
        val formatMimeType = format.sampleMimeType
        val codecMimeType = codecInfo.mimeType
        // For example, a codec reporting the alternative MIME type of an audio format still
        // matches, yet it scores 1 only when isFormatSupported also returns true.
        val mimeTypeMatches =
            codecMimeType == formatMimeType || codecMimeType == CodecUtil.alternativeMimeType(format)
        return if (mimeTypeMatches && codecInfo.isFormatSupported(format, false)) 1 else 0
    }

    override fun consume(presentationTimeUs: Long, data: ParsableBytes) {
        SeiUtil.consume(presentationTimeUs, data, (target as ReorderToggleHandler).value as Array<SampleOutput>)
    }

    /**
     * A missing image or an IllegalStateException raised while acquiring it is reported as a
     * failure to the pending request, and is dropped silently when no request is pending.
     */
    override fun onImageAvailable(source: ImageSource) {
        val session = target as ImageCaptureSession
        try {
            val image = source.acquireLatestImage()
            if (image != null) {
                session.onImageAcquired(image)
            } else {
                val request = session.pendingRequest as CaptureRequest?
                if (request != null) {
                    val requestId = request.requestId
                    val exception = CaptureException("Failed to acquire latest image", null)
                    session.onCaptureFailed(CaptureError(requestId, exception))
                }
            }
        } catch (e: IllegalStateException) {
            // Unlike the null-image path, this path keeps the caught exception as the cause.
            val request = session.pendingRequest as CaptureRequest?
            if (request != null) {
                val exception = CaptureException("Failed to acquire latest image", e)
                session.onCaptureFailed(CaptureError(request.requestId, exception))
            }
        }
    }

    /**
     * The observer is removed from the shared list under the registry lock, so concurrent add or
     * remove calls cannot lose an update.
     */
    fun dispose() {
        val observer = target as kotlin.jvm.internal.m_2
        synchronized(SnapshotRegistry.lock) {
            SnapshotRegistry.applyObservers = CollectionOps.minus(SnapshotRegistry.applyObservers, observer)
        }
    }

    /**
     * Reads the function currently held in the state and calls it, so the function used is the one
     * present at delivery time.
     */
    fun deliver(value: Any?) {
        ((target as MutableState<*>).value as UnaryFunction<Any?, *>).invoke(value)
    }

    /**
     * The kind decides how the listener and target are cast and which callback receives the
     * target.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            9 -> {
                val exportListener = listener as ExportListener
                val exporter = target as VideoExporter
                val composition = exporter.composition
                exportListener.onCompleted(composition, exporter.resultBuilder.build())
            }
            13 -> (listener as PlayerListener).onMediaMetadataChanged(target as MediaInfo)
            14 -> (listener as PlayerListener).onTrackSelectionParametersChanged(target as TrackSelectionOptions)
            15 -> (listener as PlayerListener).onCues(target as CueSet)
            16 -> (listener as PlayerListener).onMediaMetadataChanged((target as PlayerCore).session.mediaInfo)
            17 -> (listener as PlayerListener).onMetadata(target as TimedMetadata)
            18 -> (listener as PlayerListener).onCues(target as List<Nothing>)
            // Adds the decoder counters to the running totals; for example, totalDropped 5 with
            // droppedCount 2 gives 7.
            20 -> {
                val stats = listener as SessionStats
                val dropped = stats.totalDropped
                val counters = target as DecoderStats
                stats.totalDropped = dropped + counters.droppedCount
                stats.totalRendered += counters.renderedCount
            }
            21 -> (listener as SessionStats).lastEvent = target as PlayerEvent
            else -> {
                listener as SessionStats
            }
        }
    }
}
