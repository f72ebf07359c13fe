/*
 * Renders the notification settings group: a pause-all toggle, a quiet-hours toggle, start and end
 * rows shown only while quiet hours are on, and a fixed Email digests toggle. Values come from the
 * notifications snapshot passed in, and each toggle writes through set with a nested
 * RippleSettings copy. The start and end rows do not edit any times. They only store "start" or
 * "end" in pickState and leave the rest to whoever holds that state.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.NotificationSettings
import com.dranevia.social.data.RippleSettings

internal class NotificationsSection1(
    private val notifications: NotificationSettings,
    private val pickState: MutableState<String?>
) {

    @Composable
    operator fun invoke(group: ColumnScope) {
        Toggle(
            "notifications.pauseAll",
            "Pause all push notifications",
            notifications.pauseAll,
            "In-app notifications still show up",
            onChange = { value: Boolean -> applyPauseAll(value) },
        )

        // The description is built from hm of the quiet window's start and end, so it shows the
        // window even while quiet hours are off.
        val quietDesc = "No push between ${hm(notifications.quiet.start)} and ${hm(notifications.quiet.end)}"
        Toggle(
            "notifications.quiet",
            "Quiet hours",
            notifications.quiet.on,
            quietDesc,
            onChange = { value: Boolean -> applyQuietHours(value) },
        )

        if (notifications.quiet.on) {
            SRow(null, "Starts", hm(notifications.quiet.start), { pickStartBody(pickState) })
            SRow(null, "Ends", hm(notifications.quiet.end), { pickEndBody(pickState) })
        }

        // The digests toggle is disabled and always shows false, and its callback discards the
        // value, so it changes no setting.
        Toggle(
            null, "Email digests", false, "Coming later",
            false, { value: Boolean -> noopEmailDigests(value) },
        )
    }

    companion object {
        /**
         * Both pick functions only write a marker string into pickState; NotificationSettings
         * shows the time picker for it and QuietTimePicker clears it.
         */
        @JvmStatic
        private fun pickStartBody(pickState: MutableState<String?>) {
            pickState.value = "start"
        }

        @JvmStatic
        private fun pickEndBody(pickState: MutableState<String?>) {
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
