package com.dranevia.social.ui.u4fixes.report

/** What's being reported. */
data class ReportTarget(
    val kind: String,
    val id: String,
    val ownerId: String? = null,
    val ownerName: String? = null,
    val preview: String? = null,
    val targetPath: String? = null,
    val evidence: (() -> String?)? = null,
)
