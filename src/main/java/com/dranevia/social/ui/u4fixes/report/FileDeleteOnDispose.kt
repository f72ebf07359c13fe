package com.dranevia.social.ui.u4fixes.report

import androidx.compose.runtime.DisposableEffectResult
import java.io.File

/**
 * Deletes the held file when Compose disposes the effect that returned it.
 */
internal class FileDeleteOnDispose(private val f: File) : DisposableEffectResult {
    override fun dispose() { f.delete() }
}
