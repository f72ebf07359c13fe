package com.dranevia.social.ui.u4fixes.report

/** A report reason: a stable id, the label shown to the reporter and the routes it goes to. */
data class Reason(val id: String, val label: String, val routes: List<String> = emptyList())
