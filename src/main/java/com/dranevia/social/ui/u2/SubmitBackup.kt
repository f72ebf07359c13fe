/*
 * runCatching covers both key derivation and the request, so an exception from either ends in a
 * toast instead of a share.
 */
package com.dranevia.social.ui.u2

import android.content.Context
import android.util.Base64
import com.dranevia.social.data.Api
import com.dranevia.social.data.Session
import com.dranevia.social.data.friendly
import com.dranevia.social.ui.common.toast
import com.dranevia.social.ui.engage.devShare
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

/** Derive a key from the password (PBKDF2, salted with the signed-in uid), request a backup with it and share the response. */
internal suspend fun submitBackup(password: String, context: Context) {
    runCatching {
        // PBKDF2 at 100,000 iterations is CPU-heavy, so it runs on the Default dispatcher, off the
        // caller's thread.
        val key = withContext(Dispatchers.Default) {
            val salt = "undertow-backup:${Session.uid}".toByteArray()
            // 256 is the derived key length in bits, giving 32 bytes.
            val spec = PBEKeySpec(password.toCharArray(), salt, 100000, 256)
            val secret = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec)
            // URL-safe, unwrapped, unpadded Base64 turns those 32 bytes into a 43-character
            // string.
            Base64.encodeToString(secret.encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        }
        Api.post("/v1/emergency/backup", mapOf("key" to key)).toString()
    }.onSuccess { devShare(context, "Undertow encrypted backup", it) }.onFailure { toast(context, friendly(it)) }
}
