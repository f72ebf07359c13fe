/*
 * Formats backup progress from a row counter shared by reference, so each call reads the counter's
 * current value.
 */
package com.dranevia.social.ui.engage

import kotlin.jvm.internal.Ref

/**
 * Extracted from a nested lambda in backup() in EngageOwner.kt.
 * Builds a progress label from the running row count and reports
 * it, with a fraction, via [onProgress].
 */
class BackupProgressAction(
    private val onProgress: (String, Float) -> Unit,
    private val t: String,
    private val seen: Ref.LongRef,
    private val total: Long,
) {
    operator fun invoke() {
        // With seen 50 and total 200 this sends "… (50 of ~200 rows)" and 0.25; a total of 0 gives
        // Infinity or NaN.
        onProgress("$t (${seen.element} of ~$total rows)", seen.element / total.toFloat())
    }
}
