package com.dranevia.social.ui.home

import com.dranevia.social.data.Comment

// A comment with its nesting depth, its count of hidden children and a continuation flag.
data class Row2(
    val c: Comment,
    val depth: Int,
    val hiddenKids: Int,
    val cont: Boolean,
)
