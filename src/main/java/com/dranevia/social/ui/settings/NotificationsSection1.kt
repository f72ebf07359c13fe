/*
 * Renders the notification settings group: a pause-all toggle, a quiet-hours toggle, start and end
 * rows shown only while quiet hours are on, and a fixed Email digests toggle. Values come from the
 * notifications snapshot passed in, and each toggle writes through set with a nested
 * RippleSettings copy. The start and end rows do not edit any times. They only store "start" or
 * "end" in pickState and leave the rest to whoever holds that state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.NotificationSettings
import com.dranevia.social.data.RippleSettings

internal class NotificationsSection1(
    private val notifications: NotificationSettings,
    private val pickState: MutableState<String>
) : Function3<t0.z_2, Composer, Int, Unit> {

    override fun invoke(
        `$this$Group`: t0.z_2,
        `$composer`: Composer,
        `$changed`: Int
    ) {
        // Returns early instead of wrapping the body: when the group is unchanged and the composer
        // is skipping, nothing below runs.
        if ((`$changed` and 17) == 16) {
            if (`$composer`.skipping) {
                `$composer`.skipToGroupEnd()
                return
            }
        }

        val pauseAll = notifications.pauseAll
        `$composer`.startReplaceableGroup(1887119402)
        var onPauseAllChanged = `$composer`.rememberedValue()
        if (onPauseAllChanged === Composer.Empty) {
            onPauseAllChanged = { value: Boolean -> applyPauseAll(value) }
            `$composer`.updateRememberedValue(onPauseAllChanged)
        }
        `$composer`.endReplaceableGroup()
        Toggle(
            "notifications.pauseAll",
            "Pause all push notifications",
            pauseAll,
            "In-app notifications still show up",
            false,
            onPauseAllChanged as Function1<Boolean, Unit>,
            `$composer`, 199734, 16
        )

        val quietOn = notifications.quiet.on
        // The description is built from hm of the quiet window's start and end, so it shows the
        // window even while quiet hours are off.
        val quietDesc = "No push between ${hm(notifications.quiet.start)} and ${hm(notifications.quiet.end)}"
        `$composer`.startReplaceableGroup(1887126025)
        var onQuietChanged = `$composer`.rememberedValue()
        if (onQuietChanged === Composer.Empty) {
            onQuietChanged = { value: Boolean -> applyQuietHours(value) }
            `$composer`.updateRememberedValue(onQuietChanged)
        }
        `$composer`.endReplaceableGroup()
        Toggle(
            "notifications.quiet",
            "Quiet hours",
            quietOn,
            quietDesc,
            false,
            onQuietChanged as Function1<Boolean, Unit>,
            `$composer`, 196662, 16
        )

        // This group wraps the conditional rows so the click lambdas remembered inside keep stable
        // slots whether quiet hours are on or off. It is opened and closed on both paths.
        `$composer`.startReplaceableGroup(1887129846)
        if (notifications.quiet.on) {
            val startTime = hm(notifications.quiet.start)
            `$composer`.startReplaceableGroup(1887132239)
            var onStartClick = `$composer`.rememberedValue()
            if (onStartClick === Composer.Empty) {
                // Remembered without keys, so the lambda keeps the pickState instance it captured
                // on first composition.
                onStartClick = { pickStartBody(pickState) }
                `$composer`.updateRememberedValue(onStartClick)
            }
            `$composer`.endReplaceableGroup()
            SRow(
                null, "Starts", startTime, onStartClick as Function0<Unit>,
                null, false, null,
                `$composer`, 3126, 112
            )

            val endTime = hm(notifications.quiet.end)
            `$composer`.startReplaceableGroup(1887134733)
            var onEndClick = `$composer`.rememberedValue()
            if (onEndClick === Composer.Empty) {
                onEndClick = { pickEndBody(pickState) }
                `$composer`.updateRememberedValue(onEndClick)
            }
            `$composer`.endReplaceableGroup()
            SRow(
                null, "Ends", endTime, onEndClick as Function0<Unit>,
                null, false, null,
                `$composer`, 3126, 112
            )
        }
        `$composer`.endReplaceableGroup()

        // Email digests (disabled, but has onChange)
        `$composer`.startReplaceableGroup(1887138111)
        // The digests toggle always shows false, and its callback discards the value, so tapping
        // it changes no setting.
        var nullOnChange = `$composer`.rememberedValue()
        if (nullOnChange === Composer.Empty) {
            nullOnChange = { value: Boolean -> noopEmailDigests(value) }
            `$composer`.updateRememberedValue(nullOnChange)
        }
        `$composer`.endReplaceableGroup()
        Toggle(
            null, "Email digests", false, "Coming later",
            false, nullOnChange as Function1<Boolean, Unit>,
            `$composer`, 224694, 0
        )
    }

    companion object {
        /**
         * Both pick functions only write a marker string into pickState, and nothing in this
         * section reads or clears it.
         */
        @JvmStatic
        private fun pickStartBody(pickState: MutableState<String>) {
            pickState.value = "start"
        }

        @JvmStatic
        private fun pickEndBody(pickState: MutableState<String>) {
            pickState.value = "end"
        }

        @JvmStatic
        private fun applyPauseAll(value: Boolean) {
            set { settings -> copyPauseAll(value, settings) }
        }

        @JvmStatic
        private fun copyPauseAll(value: Boolean, settings: RippleSettings): RippleSettings =
            settings.copy(notifications = settings.notifications.copy(pauseAll = value))

        @JvmStatic
        private fun applyQuietHours(value: Boolean) {
            set { settings -> copyQuietHours(value, settings) }
        }

        /**
         * Only quiet.on changes. quiet.start, quiet.end and the other notification fields are
         * copied unchanged, so switching quiet hours back on brings back the earlier window.
         */
        @JvmStatic
        private fun copyQuietHours(value: Boolean, settings: RippleSettings): RippleSettings =
            settings.copy(notifications = settings.notifications.copy(quiet = settings.notifications.quiet.copy(on = value)))

        @JvmStatic
        private fun noopEmailDigests(it: Boolean) {
            // no-op
        }
    }
}
