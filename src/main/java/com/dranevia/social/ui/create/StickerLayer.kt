package com.dranevia.social.ui.create

// ── Layer model ───────────────────────────────────────────────────────────
data class StickerLayer(
    override val id: Long,
    val emoji: String? = null,
    val vector: String? = null,
    override val x: Float = 0.5f,
    override val y: Float = 0.5f,
    override val scale: Float = 1f,
    override val rot: Float = 0f,
) : Layer()
