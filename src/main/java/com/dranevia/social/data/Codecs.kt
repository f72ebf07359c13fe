/*
 * Detects an emulator once from Build.HARDWARE and Build.PRODUCT and reorders codec lists only
 * there. softwareFirst wraps MediaCodecUtil.getDecoderInfos and re-sorts its result. Both factory
 * methods apply it when emulator is true and keep the defaults otherwise.
 */
package com.dranevia.social.data

import android.content.Context
import android.os.Build
import androidx.media3.common.util.Clock
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.transformer.DefaultAssetLoaderFactory
import androidx.media3.transformer.DefaultDecoderFactory
import androidx.media3.transformer.Transformer

/**
 * Chooses the codecs Android hands out first.
 *
 * On emulators, software codecs are tried before hardware ones. Real devices
 * keep the default selector.
 */
object Codecs {

    /**
     * This is a substring test, so any product name containing "sdk" counts.
     */
    val emulator: Boolean =
        Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("goldfish") ||
            Build.PRODUCT.contains("sdk")

    /**
     * sortedBy on a Boolean puts false before true, so entries whose softwareOnly is true come first.
     */
    private val softwareFirst = MediaCodecSelector { mime, secure, tunneling ->
        MediaCodecUtil.getDecoderInfos(mime, secure, tunneling).sortedBy { !it.softwareOnly } // stable: software first, original order kept within each group
    }

    /** The default selector outside the emulator, so real phones keep their decoders. */
    private val selector: MediaCodecSelector
        get() = if (emulator) softwareFirst else MediaCodecSelector.DEFAULT

    /** A player with the right choice baked in, asking for no taller video than the link's quality allows (Auto: any). */
    fun player(ctx: Context): ExoPlayer.Builder =
        ExoPlayer.Builder(ctx, DefaultRenderersFactory(ctx).setMediaCodecSelector(selector).setEnableDecoderFallback(true))
            .setTrackSelector(DefaultTrackSelector(ctx, DefaultTrackSelector.Parameters.Builder(ctx)
                .setMaxVideoSize(Int.MAX_VALUE, Net.videoMaxHeight().takeIf { it > 0 } ?: Int.MAX_VALUE).build()))

    /** On the emulator, encoding prefers software codecs as well. */
    fun transformer(ctx: Context): Transformer.Builder {
        val builder = Transformer.Builder(ctx)
        // Off the emulator, the builder is returned untouched.
        if (emulator) {
            // This reuses softwareFirst, so encoding and playback follow the same ordering.
            builder.setAssetLoaderFactory(DefaultAssetLoaderFactory(
                ctx,
                DefaultDecoderFactory.Builder(ctx).setMediaCodecSelector(softwareFirst).setEnableDecoderFallback(true).build(),
                Clock.DEFAULT,
                null,
            ))
        }
        return builder
    }
}
