/*
 * Packs one delegate object and two ints into a class that serves several unrelated interfaces,
 * with each constructor filling the fields for one role. As a sample-size table it reads a fixed
 * size and a count from a box and then streams per-sample sizes. As an offset mapper it wraps
 * another mapper and range-checks its results. As an animation spec or a source factory it passes
 * the ints and the delegate on. What target and now mean depends on which constructor ran.
 */
package app.media

import android.content.Context
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.util.SparseArray
import android.util.Xml
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import java.util.ArrayList

import animation.Easing
import animation.TweenSpec
import animation.ValueVector
import animation.VectorSpec
import box.LeafBox
import callback.Callback0
import collection.Entry
import constraint.Constraints
import constraint.Styleables
import datasource.DefaultSource
import datasource.Source
import datasource.SourceFactory
import extractor.SampleSizes
import format.TrackFormat
import kotlin.jvm.internal.Lambda
import motion.VectorSpecAdapter
import textfield.OffsetMapper
import util.AudioUtil
import util.ByteReader
import util.Logs

class SampleHolder : OffsetMapper, SampleSizes, SourceFactory, VectorSpec {
    /**
     * Each override casts this to the type stored by its matching constructor, so calling a method
     * on an instance built for another role throws ClassCastException.
     */
    @JvmField
    val delegate: Any?
    @JvmField
    var target = 0
    @JvmField
    var now = 0

    /**
     * An argument of 8 gives a 256-slot array and zero ints. Any other value gives Entry(8) with
     * both ints set to 8000, the shape that create() expects.
     */
    constructor(i: Int) {
        when (i) {
            8 -> {
                this.delegate = arrayOfNulls<SampleHolder>(256)
                this.target = 0
                this.now = 0
                return
            }
            else -> {
                this.delegate = Entry(8)
                this.target = 8000
                this.now = 8000
                return
            }
        }
    }

    constructor(view: View) {
        delegate = view
    }

    constructor(mapper: OffsetMapper, target: Int, now: Int) {
        this.delegate = mapper
        this.target = target
        this.now = now
    }

    constructor(context: Context, xmlResourceParser: XmlResourceParser) {
        this.delegate = ArrayList<Any?>()
        // Starts at -1, so a missing second attribute leaves it at -1, while target keeps its
        // default of 0. getResourceId falls back to the field's current value.
        this.now = -1
        val obtainStyledAttributes: TypedArray =
            context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), Styleables.state)
        val indexCount = obtainStyledAttributes.indexCount
        for (position in 0 until indexCount) {
            val index = obtainStyledAttributes.getIndex(position)
            if (index == 0) {
                this.target = obtainStyledAttributes.getResourceId(index, this.target)
            } else if (index == 1) {
                val resourceId = obtainStyledAttributes.getResourceId(index, this.now)
                this.now = resourceId
                val resourceTypeName = context.resources.getResourceTypeName(resourceId)
                context.resources.getResourceName(this.now)
                if ("layout" == resourceTypeName) {
                    val constraints = Constraints()
                    constraints.load(LayoutInflater.from(context).inflate(resourceId, null) as ConstraintLayout)
                }
            }
        }
        obtainStyledAttributes.recycle()
    }

    constructor(target: Int, bits: Int) {
        this.delegate = null
        this.target = target
        val low = bits and 7
        // Keeps the low three bits and maps 0 to 8, so now is always 1 to 8. For example, bits 11
        // gives 3 and bits 16 gives 8.
        this.now = if (low == 0) 8 else low
    }

    constructor(target: Int, now: Int, callback: Callback0) {
        this.target = target
        this.now = now
        this.delegate = callback as Lambda<*>
    }

    constructor(target: Int, now: Int, easing: Easing) {
        this.target = target
        this.now = now
        // The same target and now values reach TweenSpec, and durationMillis and delayMillis
        // return them.
        this.delegate = VectorSpecAdapter(TweenSpec(target, now, easing))
    }

    constructor(target: Int, now: Int, sparseArray: SparseArray<*>) {
        this.target = target
        this.now = now
        this.delegate = sparseArray
    }

    constructor(box: LeafBox, format: TrackFormat) {
        this.delegate = box.data
        (this.delegate as ByteReader).setPosition(12)
        var sampleSize = (this.delegate as ByteReader).readInt()
        if ("audio/raw" == format.mimeType) {
            val frameSize = AudioUtil.frameSize(format.pcmEncoding, format.channelCount)
            // For raw audio, a zero size or one that is not a multiple of the frame size is
            // replaced. With a frame size of 4, a size of 6 becomes 4.
            if (sampleSize == 0 || sampleSize % frameSize != 0) {
                Logs.warn(
                    "BoxParsers",
                    "Audio sample size mismatch. stsd sample size: " + frameSize + ", stsz sample size: " + sampleSize
                )
                sampleSize = frameSize
            }
        }
        // A value of -1 marks variable sizes, so nextSampleSize reads one int per call, starting
        // where the reader stops after the count.
        this.target = if (sampleSize == 0) -1 else sampleSize
        this.now = (this.delegate as ByteReader).readInt()
    }

    override fun fixedSampleSize(): Int {
        return this.target
    }

    override fun sampleCount(): Int {
        return this.now
    }

    override fun nextSampleSize(): Int {
        val size = this.target
        return if (size == -1) (this.delegate as ByteReader).readInt() else size
    }

    override fun forward(offset: Int): Int {
        val mapped = (this.delegate as OffsetMapper).forward(offset)
        // Only offsets in 0..now are checked against target. Other offsets return the delegate's
        // mapping unchecked.
        if (offset >= 0 && offset <= this.now) {
            OffsetChecks.checkForward(mapped, this.target, offset)
        }
        return mapped
    }

    override fun valueAt(time: Long, initial: ValueVector, target: ValueVector, velocity: ValueVector): ValueVector {
        return (this.delegate as VectorSpecAdapter).valueAt(time, initial, target, velocity)
    }

    override fun backward(offset: Int): Int {
        val mapped = (this.delegate as OffsetMapper).backward(offset)
        // Mirrors forward, with target and now swapped as the range and the check bound.
        if (offset >= 0 && offset <= this.target) {
            OffsetChecks.checkBackward(mapped, this.now, offset)
        }
        return mapped
    }

    override fun delayMillis(): Int {
        return this.now
    }

    override fun velocityAt(time: Long, initial: ValueVector, target: ValueVector, velocity: ValueVector): ValueVector {
        return (this.delegate as VectorSpecAdapter).velocityAt(time, initial, target, velocity)
    }

    override fun durationMillis(): Int {
        return this.target
    }

    /**
     * Needs the Entry stored by the non-8 branch of the Int constructor. Each call builds a new
     * DefaultSource.
     */
    override fun create(): Source {
        return DefaultSource(this.target, this.now, this.delegate as Entry)
    }
}
