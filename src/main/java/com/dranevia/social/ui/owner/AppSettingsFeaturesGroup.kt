/*
 * Draws one toggle per FEATURES entry, each showing cfg.value.feature(key).
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.ui.settings.Toggle
import kotlinx.coroutines.CoroutineScope

private class AppSettingsFeaturesGroup(private val scope: CoroutineScope, private val ctx: Context, private val cfg: State<AppSettings>) {
    @Composable
    operator fun ColumnScope.invoke() {
        FEATURES.forEach { (key, label) ->
            Toggle(null, label, cfg.value.feature(key)) {
                // The whole features map is resent with only this key replaced, and it is rebuilt
                // from cfg at click time. For example, with {a=true, b=false}, turning b on sends
                // {a=true, b=true}.
                saveAppSettings(scope, ctx, "feature_$key", mapOf("features" to (cfg.value.features + (key to it))))
            }
        }
    }
}
