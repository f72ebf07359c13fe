/*
 * Shows the hidden hashtags section of the content admin screen: an explanatory note, then a
 * WordListEditor seeded from the config's hiddenTags.
 */
package com.dranevia.social.ui.owner

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.dranevia.social.data.AppConfig
import com.dranevia.social.ui.settings.Note
import com.dranevia.social.ui.settings.WordListEditor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ContentAdminLambda2(
    private val scope: CoroutineScope,
    private val cfg: State<AppConfig>,
    private val ctx: Context,
) {

    @Composable
    operator fun invoke(Group: ColumnScope) {
        Note("Hidden hashtags never show in trending, For You or search suggestions.")
        WordListEditor(
            "Hidden hashtags",
            null,
            cfg.value.hiddenTags,
            "#tag",
        ) { next ->
            scope.launch { ContentAdminHiddenTagsJob(next, cfg, ctx).invokeSuspend() }
        }
    }
}
