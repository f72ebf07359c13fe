/*
 * Renders one action whose handler sets the shared dialog state to null, dismissing whatever
 * dialog it holds. ComposableSingletonsCommentsKt.lambda_11 supplies the content.
 */
package com.dranevia.social.ui.home

import M0.T3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

private class CommentItemDialogContent(
    private val dialog: MutableState<String?>,
) : (Composer?, Int) -> Unit {
    override fun invoke(p1: Composer?, p2: Int) {
        // Writing null to the shared MutableState is the only effect, and it recomposes whatever
        // reads it.
        val onClose: () -> Unit = { dialog.value = null }
        // Only onClick and content are given; the other parameters keep their defaults
        T3_2.k(
            onClose,
            null,
            false,
            null,
            null,
            null,
            null,
            null,
            null,
            ComposableSingletonsCommentsKt.lambda_11,
            p1,
            805306374,
            510,
        )
    }
}
