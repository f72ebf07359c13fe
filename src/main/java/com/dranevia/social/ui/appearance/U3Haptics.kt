/*
 * Turns a press or release into one vibration: the Look's haptic strength times the caller's scale
 * sets the amplitudes, its profile sets the effect's shape, and the system vibrator plays it, with
 * any failure dropped.
 */
package com.dranevia.social.ui.appearance

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import com.dranevia.social.data.SettingsStore

/**
 * Haptic feedback for a [U3Look], shaped by its [HapticProfile].
 */
object U3Haptics {

    /**
     * Play one haptic for a press or a release under the Look's [HapticProfile].
     *
     * @param scale extra multiplier applied to the Look's haptic strength.
     * @param look  the Look to play. Defaults to the currently saved Look.
     */
    fun play(
        context: Context,
        press: Boolean,
        scale: Float = 1f,
        look: U3Look = SettingsStore.value.u3,
    ) {
        // Clamping keeps the multiplier within 0.1–3, so strength 2 with scale 2 gives 3.
        val strength = (look.hapticStrength * scale).coerceIn(0.1f, 3f)
        val effect = when (look.haptic) {
            HapticProfile.Crisp ->
                // Near 1× use the device's predefined effect; otherwise a short oneshot.
                if (strength in 0.8f..1.25f) {
                    VibrationEffect.createPredefined(
                        if (press) VibrationEffect.EFFECT_CLICK
                        else VibrationEffect.EFFECT_TICK,
                    )
                } else {
                    // Outside that band, for example at strength 0.5, a press plays 6 ms at
                    // amplitude 127.
                    VibrationEffect.createOneShot(
                        if (press) 6L else 3L,
                        amp(strength, if (press) 255 else 180),
                    )
                }

            // Timings pair with amplitudes: 8 ms at a low level, a 10 ms peak, then a 14 ms tail,
            // and -1 means no repeat.
            HapticProfile.Soft ->
                VibrationEffect.createWaveform(
                    longArrayOf(0, 8, 10, 14),
                    intArrayOf(0, amp(strength, 35), amp(strength, if (press) 120 else 70), amp(strength, 30)),
                    -1,
                )

            HapticProfile.Heavy ->
                VibrationEffect.createOneShot(if (press) 45L else 26L, amp(strength, if (press) 230 else 170))

            // Two 7 ms pulses are separated by 55 ms of silence.
            HapticProfile.Double ->
                VibrationEffect.createWaveform(
                    longArrayOf(0, 7, 55, 7),
                    intArrayOf(0, amp(strength, if (press) 170 else 100), 0, amp(strength, if (press) 170 else 100)),
                    -1,
                )

            HapticProfile.Classic ->
                VibrationEffect.createOneShot(if (press) 18L else 8L, amp(strength, if (press) 160 else 90))
        }
        // runCatching drops any exception, so a failed vibration never reaches the caller.
        runCatching {
            context.getSystemService(Vibrator::class.java).vibrate(effect)
        }
    }

    /**
     * The floor of 1 keeps amplitudes inside Android's 1–255 range: base 30 at strength 0.1 gives
     * 3, and base 255 at strength 3 clamps to 255.
     */
    private fun amp(strength: Float, base: Int): Int =
        (base * strength).toInt().coerceIn(1, 255)
}
