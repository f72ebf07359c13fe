/*
 * Passes one edited clip between screens through a shared process-wide slot: fromEditor fills it,
 * and readers take source directly. Each write replaces the previous value, and this object never
 * clears it.
 */
package com.dranevia.social.ui.engage

/**
 * In-process single-slot mailbox that the editor writes a [Source] to and
 * later screens read from.
 */
object DeepDiveDraft {
  /**
   * A source clip plus the edits to apply to it. [fromEditor] marks a
   * handoff written through [DeepDiveDraft.fromEditor].
   */
  data class Source(
    val uri: android.net.Uri,
    val filter: String = "none",
    val overlay: android.graphics.Bitmap? = null,
    val trimStartMs: Long = 0L,
    val trimEndMs: Long = 0L,
    val speed: Float = 1f,
    val fromEditor: Boolean = false,
  )

  // Last-write-wins single slot.
  var source: Source? = null

  /** Stores [uri] and its edits as an editor-made [Source]. */
  fun fromEditor(
    uri: android.net.Uri,
    filter: String,
    overlay: android.graphics.Bitmap?,
    trimStartMs: Long,
    trimEndMs: Long,
    speed: Float,
  ) {
    // Unlike the Source defaults, every edit value must be passed explicitly here, and fromEditor
    // is always set to true.
    source = Source(uri, filter, overlay, trimStartMs, trimEndMs, speed, fromEditor = true)
  }
}
