/*
 * Android helpers that decode a content URI into a bitmap sized to fit a maximum edge, fire a
 * one-shot vibration, and derive PBKDF2-HMAC-SHA256 keys. They share no state and can be called in
 * any order.
 */
package com.dranevia.social.compat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.RequiresApi
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlin.math.max

/** Compatibility shims for backwards versions. **/
object Compat {

    /**
     * Always reports false.
     */
    val legacy: Boolean
        get() = false

    @RequiresApi(Build.VERSION_CODES.P)
    fun decodeBitmap(ctx: Context, uri: Uri, maxEdge: Int, mutable: Boolean = false): Bitmap =
        ImageDecoder.decodeBitmap(ImageDecoder.createSource(ctx.contentResolver, uri)) { decoder, info, _ ->
            val w = info.size.width
            val h = info.size.height
            // Ratio of the longer edge to maxEdge; e.g. 4000x3000 with maxEdge 1000 gives 4, so
            // the target becomes 1000x750.
            val downscale = max(w, h).toFloat() / maxEdge
            if (downscale > 1f) {
                // Only shrinks, never enlarges; coerceAtLeast(1) keeps a very thin image from
                // rounding to a zero-pixel side.
                decoder.setTargetSize(
                    (w / downscale).toInt().coerceAtLeast(1),
                    (h / downscale).toInt().coerceAtLeast(1)
                )
            }
            // Software allocation keeps the pixels in ordinary memory rather than in a hardware
            // bitmap.
            decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            if (mutable) decoder.isMutableRequired = true
        }

    /** One-shot vibration; any failure is swallowed. */
    @Suppress("Deprecation")
    fun buzzLegacy(ctx: Context, ms: Long, amplitude: Int = 128) {
        // Returns quietly when there is no Vibrator service, and amplitude is clamped to 1..255.
        runCatching {
            (ctx.getSystemService(Vibrator::class.java) ?: return)
                .vibrate(VibrationEffect.createOneShot(ms, amplitude.coerceIn(1, 255)))
        }
    }

    /** PBKDF2-HMAC-SHA256 key derivation; keyLength is in bits. */
    fun pbkdf2Sha256(password: CharArray, salt: ByteArray, iterations: Int, keyLength: Int): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password, salt, iterations, keyLength)).encoded
}
