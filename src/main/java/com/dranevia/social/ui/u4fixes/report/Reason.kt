package com.dranevia.social.ui.u4fixes.report

/** A report reason: a stable id and the label shown to the reporter. */
data class Reason(val id: String, val label: String)
