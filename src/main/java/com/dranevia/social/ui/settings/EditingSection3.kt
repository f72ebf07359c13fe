/*
 * Renders two toggles for the Wake editing integration, both driven by installedState. When it is
 * true, each row explains what the option does; otherwise it says Wake is needed, and the same
 * flag is also passed to each Toggle. Current values come from the editing snapshot given at
 * construction, and changes go through set with a nested copy that replaces one field of
 * RippleSettings.editing. The companion functions come in pairs: apply* calls set, and copy*
 * builds the new settings.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.dranevia.social.data.EditingSettings
import com.dranevia.social.data.RippleSettings

internal class EditingSection3(
    private val editing: EditingSettings, 
    private val installedState: MutableState<Boolean>
) : Function3<t0.z_2, Composer, Int, Unit> {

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

    override fun invoke(
        `$this$Group`: t0.z_2, 
        `$composer`: Composer, 
        `$changed`: Int
    ) {
        // Recomposition is skipped when the group's inputs are unchanged and the composer permits
        // it.
        if ((`$changed` and 17) == 16 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            val showEditInWake = editing.showEditInWake
            // installedState is read here for the description text and again just below for the
            // Toggle argument, so both values come from the same composition pass.
            val isInstalled = installedState.value
            val installedText = if (isInstalled) "Send a clip to Wake, edit it, and bring it back to post" else "Needs Wake installed"
            val isInstalled2 = installedState.value
            
            // Remembered once with no key, because the callback only forwards to a companion
            // function.
            `$composer`.startReplaceableGroup(-1953810968)
            var showEditInWake2 = `$composer`.rememberedValue()
            if (showEditInWake2 === Composer.Empty) {
                showEditInWake2 = { v: Boolean -> applyShowEditInWake(v) }
                `$composer`.updateRememberedValue(showEditInWake2)
            }
            `$composer`.endReplaceableGroup()
            Toggle("editing.showEditInWake", "Show \"Edit in Wake\" when creating", showEditInWake, installedText, isInstalled2, showEditInWake2 as Function1<Boolean, Unit>, `$composer`, 196662, 0)
            
            val offerPostAfterWake = editing.offerPostAfterWake
            val isInstalled3 = installedState.value
            val installedText2 = if (isInstalled3) "Wake shows a button that opens Ripple\'s composer with your video" else "Needs Wake installed"
            val isInstalled4 = installedState.value
            
            // This has the same structure as the first toggle. A separate group key gives this
            // callback its own remembered slot.
            `$composer`.startReplaceableGroup(-1953800116)
            var offerPostAfterWake2 = `$composer`.rememberedValue()
            if (offerPostAfterWake2 === Composer.Empty) {
                offerPostAfterWake2 = { v: Boolean -> applyOfferPostAfterWake(v) }
                `$composer`.updateRememberedValue(offerPostAfterWake2)
            }
            `$composer`.endReplaceableGroup()
            Toggle("editing.offerPostAfterWake", "Offer \"Post to Ripple\" after a Wake export", offerPostAfterWake, installedText2, isInstalled4, offerPostAfterWake2 as Function1<Boolean, Unit>, `$composer`, 196662, 0)
        }
    }
}
