// The backend stand-in (not the real server): proof-of-work challenges, their checks, and sign-in throttling.
package stub.server

import java.security.MessageDigest

/**
 * Challenges are single-use and live 10 minutes. The client proves work by finding a decimal nonce with
 * SHA-256(challenge + sep + nonce) having >= bits leading zero bits: sep ":" for the sign-up challenge
 * from /v1/status (header `x-challenge: token:nonce`), "~" for a 428 challenge (header `x-pow: challenge~nonce`).
 */
class Pow(private val srv: StubServer) {
    private val challenges = HashMap<String, Pair<Long, Int>>()  // challenge -> (expiresAt, bits)
    private val failures = HashMap<String, MutableList<Long>>()  // username -> failure times

    fun issue(bits: Int): String {
        val t = now()
        challenges.entries.removeIf { it.value.first < t }
        return randomB64(18).also { challenges[it] = (t + 600_000) to bits }
    }

    /** Checks and consumes a "challenge{sep}nonce" answer. */
    fun verify(answer: String?, sep: Char): Boolean {
        answer ?: return false
        val i = answer.lastIndexOf(sep).takeIf { it > 0 } ?: return false
        val ch = answer.substring(0, i); val nonce = answer.substring(i + 1)
        if (nonce.isEmpty() || !nonce.all { it.isDigit() }) return false
        val (exp, bits) = challenges[ch] ?: return false
        if (exp < now()) return false
        val d = MessageDigest.getInstance("SHA-256").digest("$ch$sep$nonce".toByteArray())
        if (zeroBits(d) < bits) return false
        challenges.remove(ch)
        return true
    }

    private fun zeroBits(d: ByteArray): Int {
        var z = 0
        for (b in d) { val v = b.toInt() and 0xFF; if (v == 0) { z += 8; continue }; return z + Integer.numberOfLeadingZeros(v) - 24 }
        return z
    }

    /** 428 with a fresh challenge for a client that can solve one, else 429. */
    private fun demand(c: Call, bits: Int): Nothing =
        if (c.header("x-pow-support") == "1") throw ApiError(428, "Quick check needed", mapOf("pow" to mapOf("challenge" to issue(bits), "bits" to bits)))
        else throw ApiError(429, "Too many attempts. Try again in a minute.", mapOf("retryAfter" to 60))

    /** Sign-up needs a solved /v1/status challenge or a solved 428 challenge while sign-up PoW is on. */
    fun signupGate(c: Call) {
        val bits = srv.gates.signupPowBits
        if (bits <= 0) return
        if (verify(c.header("x-challenge"), ':') || verify(c.header("x-pow"), '~')) return
        demand(c, bits)
    }

    /** After too many recent failures for [key], sign-in and recovery need a solved 428 challenge. */
    fun throttleGate(c: Call, key: String) {
        val t = now()
        val n = failures[key]?.apply { removeIf { it < t - 900_000 } }?.size ?: 0
        if (n < srv.gates.loginPowAfter) return
        if (verify(c.header("x-pow"), '~')) return
        demand(c, srv.gates.loginPowBits)
    }

    fun fail(key: String) { failures.getOrPut(key) { mutableListOf() } += now() }
    fun clear(key: String) { failures.remove(key) }
}
