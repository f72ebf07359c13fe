/*
 * Detects an emulator once from Build.HARDWARE and Build.PRODUCT and reorders codec lists only
 * there. softwareFirst wraps w_2.e and re-sorts its result. Both factory methods apply it when
 * emulator is true and keep the defaults otherwise.
 */
package com.dranevia.social.data

import W2.o_2
import U3.f0_2
import android.content.Context
import android.os.Build
import b3.r_2
import b3.w_2
import s.w0_2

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
     * sortedBy on a Boolean puts false before true, so entries whose h is true come first.
     */
    private val softwareFirst = r_2 { mime, required, requireSecure ->
        w_2.e(mime, required, requireSecure).sortedBy { !it.h } // stable: software first, original order kept within each group
    }

    /** The default selector outside the emulator, so real phones keep their decoders. */
    private val selector: r_2
        get() = if (emulator) softwareFirst else r_2.S

    /** A player with the right choice baked in. */
    fun player(ctx: Context): o_2 =
        o_2(ctx, W2.l_2(ctx).apply { d = selector; c = true })

    /** On the emulator, encoding prefers software codecs as well. */
    fun transformer(ctx: Context): f0_2 {
        val builder = f0_2(ctx)
        // Off the emulator, the builder is returned untouched.
        if (emulator) {
            // This reuses softwareFirst, so encoding and playback follow the same ordering.
            builder.h = w0_2(
                ctx,
                U3.q_2(U3.q_2(ctx).apply { e = softwareFirst; b = true }),
                Q2.w_2.a,
            )
        }
        return builder
    }
}
