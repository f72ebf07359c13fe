/*
 * Finds proof-of-work nonces by brute force: solveBlocking hashes prefix, separator and a decimal
 * counter with SHA-256 until leadingZeroBits meets the target. The two suspend wrappers run that
 * search on Dispatchers.Default and format the result. Both raise the shared checking flag and
 * clear it in finally, so observers see the search start and end even when it fails.
 */
package com.dranevia.social.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonObject
import java.security.MessageDigest

/** Solves proof-of-work challenges locally: finds a nonce such that SHA-256 of
 *  prefix + separator + nonce has at least the requested number of leading zero bits.
 *  [signupHeader] reads the signup challenge from /v1/status and returns "token:nonce",
 *  or null when no challenge is available or none could be solved. */
object Pow {
    // Safety bounds on the search: at most this many nonces, and at most this much wall-clock time.
    private const val MAX_ITER = 40_000_000L
    /**
     * At 24 bits a solution takes about 16.8 million hashes on average, well under MAX_ITER, so
     * the time limit usually ends an unlucky search first.
     */
    private const val MAX_MS = 25_000L
    // Difficulties above this are refused rather than ground.
    private const val MAX_BITS = 24

    /** True while a proof-of-work is being solved. */
    private val _checking = MutableStateFlow(false)
    val checking: StateFlow<Boolean> = _checking

    /** Sign-up proof-of-work: read the signup challenge from GET /v1/status, solve it locally,
     *  and return "token:nonce" (or null when the status can't be read, carries no challenge,
     *  or no solution is found). */
    suspend fun signupHeader(): String? {
        // Any exception from the request is swallowed and turns into null.
        val status = runCatching { Api.get("/v1/status", false) }.getOrNull()
            as? JsonObject ?: return null
        val pow = status["challenge"] as? JsonObject ?: return null
        val token = str(pow, "token") ?: return null
        // A challenge without a bits field is solved at 16 bits.
        val bits = long_(pow, "bits")?.toInt() ?: 16
        _checking.value = true
        return try {
            // The early return null still passes through finally, so the flag is cleared.
            val nonce = withContext(Dispatchers.Default) { solveBlocking(token, ":", bits) } ?: return null
            "$token:$nonce"
        } finally {
            _checking.value = false
        }
    }

    /** Count leading zero bits of a hash. */
    fun leadingZeroBits(d: ByteArray): Int {
        var zeros = 0
        for (b in d) {
            // Masking undoes sign extension, so 0x80 becomes 128 rather than -128.
            val v = b.toInt() and 0xFF
            if (v == 0) { zeros += 8; continue }
            // For v = 0x1F, numberOfLeadingZeros gives 27 on a 32-bit int, and subtracting 24
            // leaves 3 zero bits for this byte.
            zeros += (Integer.numberOfLeadingZeros(v) - 24)
            break
        }
        // An all-zero digest counts 256.
        return zeros
    }

    /** Solve this challenge locally. Returns "$challenge~$nonce", or null
     *  if the difficulty is unreasonable or no solution is found within the bounds. */
    suspend fun solveHeader(challenge: String, bits: Int): String? {
        _checking.value = true
        try {
        // The challenge is joined with "~" here, while the signup path uses ":".
        val nonce = withContext(Dispatchers.Default) { solveBlocking(challenge, "~", bits) } ?: return null
        return "$challenge~$nonce"
        } finally {
        _checking.value = false
        }
    }

    /** Search for the first nonce whose hash of prefix + sep + nonce has at least [bits]
     *  leading zero bits. Returns null if the difficulty is out of range or the bounds run out. */
    fun solveBlocking(prefix: String, sep: String, bits: Int): Long? {
        if (bits > MAX_BITS || bits < 0) return null
        val md = MessageDigest.getInstance("SHA-256")
        val head = (prefix + sep).toByteArray(Charsets.UTF_8)
        // Build the message buffer once, reusing it across nonces: prefix + separator + decimal counter
        // (20 headroom bytes covers any 64-bit nonce). Avoids per-iteration allocations.
        val buf = ByteArray(head.size + 20)
        System.arraycopy(head, 0, buf, 0, head.size)
        val start = System.currentTimeMillis()
        var n = 0L
        while (n < MAX_ITER) {
            var pos = head.size
            // Zero needs its own branch because the digit loops below write nothing when v starts
            // at 0.
            if (n == 0L) buf[pos++] = '0'.code.toByte()
            else {
                // write decimal n into buf starting at pos
                var v = n; var digits = 0
                // For n = 305 this counts 3 digits, so pos moves 3 bytes past the head.
                while (v > 0) { digits++; v /= 10 }
                pos += digits
                var i = pos - 1; v = n
                // Digits are written from the last position backwards, least significant first.
                while (v > 0) { buf[i--] = ('0'.code + (v % 10)).toByte(); v /= 10 }
            }
            md.update(buf, 0, pos)
            // digest() also resets md, so the next update starts a fresh hash.
            val digest = md.digest()
            if (leadingZeroBits(digest) >= bits) return n
            n++
            // Check the wall clock only every 65,536 iterations.
            if ((n and 0xFFFFL) == 0L && System.currentTimeMillis() - start > MAX_MS) return null
        }
        return null
    }
}
