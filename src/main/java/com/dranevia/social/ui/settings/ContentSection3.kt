/*
 * Shows two enum pickers whose options come from each enum's entries in declaration order, with
 * each value's label property as its text. A selection goes to an update helper, which hands set a
 * transform built by the matching with- function. That function copies RippleSettings and its
 * content block and replaces only the one field.
 */
package com.dranevia.social.ui.settings

import androidx.compose.runtime.Composable
import com.dranevia.social.data.CommentSort
import com.dranevia.social.data.ContentSettings
import com.dranevia.social.data.RippleSettings
import com.dranevia.social.data.Visibility

/** Content section, posting group: default visibility and default comment
 *  sort, both enum choices. */
internal class ContentSection3(
    private val settings: ContentSettings,
) {
    @Composable
    operator fun invoke() {
        Choice(
            "content.defaultVisibility",
            "Default post visibility",
            Visibility.entries,
            settings.defaultVisibility,
            { defaultVisibilityLabel(it) }
        ) { updateDefaultVisibility(it) }
        Choice(
            "content.defaultCommentSort",
            "Default comment sort",
            CommentSort.entries,
            settings.defaultCommentSort,
            { defaultCommentSortLabel(it) }
        ) { updateDefaultCommentSort(it) }
    }

    companion object {
        /**
         * It has no side effects, so it can be checked on its own: given settings with any
         * visibility, it returns a copy that differs only in content.defaultVisibility.
         */
        fun withDefaultVisibility(value: Visibility, it: RippleSettings): RippleSettings =
            it.copy(content = it.content.copy(defaultVisibility = value))

        fun updateDefaultVisibility(value: Visibility) {
            set { withDefaultVisibility(value, it) }
        }

        fun withDefaultCommentSort(value: CommentSort, it: RippleSettings): RippleSettings =
            it.copy(content = it.content.copy(defaultCommentSort = value))

        fun defaultVisibilityLabel(it: Visibility): String = it.label

        fun defaultCommentSortLabel(it: CommentSort): String = it.label

        fun updateDefaultCommentSort(value: CommentSort) {
            set { withDefaultCommentSort(value, it) }
        }
    }
}
