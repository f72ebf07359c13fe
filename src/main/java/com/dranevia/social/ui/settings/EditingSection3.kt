/*
 * Renders two toggles for the Wake editing integration, both driven by installedState. When it is
 * true, each row explains what the option does; otherwise it says Wake is needed, and the same
 * flag is also passed to each Toggle. Current values come from the editing snapshot given at
 * construction, and changes go through set with a nested copy that replaces one field of
 * RippleSettings.editing. The companion functions come in pairs: apply* calls set, and copy*
 * builds the new settings.
 */
package com.dranevia.social.ui.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.EditingSettings
import com.dranevia.social.data.RippleSettings

internal class EditingSection3(
    private val editing: EditingSettings, 
    private val installedState: MutableState<Boolean>
) {

    companion object {
        @JvmStatic
        private fun applyShowEditInWake(v: Boolean) {
            set { s -> copyShowEditInWake(v, s) }
        }

        /**
         * Both the editing block and the outer settings are copied, so every other editing field
         * and every top-level field keeps its value.
         */
        @JvmStatic
        private fun copyShowEditInWake(v: Boolean, s: RippleSettings): RippleSettings {
            return s.copy(editing = s.editing.copy(showEditInWake = v))
        }

        @JvmStatic
        private fun applyOfferPostAfterWake(v: Boolean) {
            set { s -> copyOfferPostAfterWake(v, s) }
        }

        @JvmStatic
        private fun copyOfferPostAfterWake(v: Boolean, s: RippleSettings): RippleSettings {
            return s.copy(editing = s.editing.copy(offerPostAfterWake = v))
        }
    }

    @Composable
    operator fun invoke(group: ColumnScope) {
        // installedState decides both the description and whether the toggles can be used.
        val isInstalled = installedState.value
        Toggle(
            "editing.showEditInWake", "Show \"Edit in Wake\" when creating", editing.showEditInWake,
            if (isInstalled) "Send a clip to Wake, edit it, and bring it back to post" else "Needs Wake installed",
            isInstalled, { v: Boolean -> applyShowEditInWake(v) },
        )
        Toggle(
            "editing.offerPostAfterWake", "Offer \"Post to Ripple\" after a Wake export", editing.offerPostAfterWake,
            if (isInstalled) "Wake shows a button that opens Ripple\'s composer with your video" else "Needs Wake installed",
            isInstalled, { v: Boolean -> applyOfferPostAfterWake(v) },
        )
    }
}
