/*
 * Picks one of two icons by the post's locked flag and gives it no content description.
 */
package com.dranevia.social.ui.u2

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import s1.c_2
import u4.f_2

@Composable
internal fun LockIconContent(post: DiscPost) {
    Icon(if (post.locked) f_2.i() else c_2.o(), contentDescription = null)
}
