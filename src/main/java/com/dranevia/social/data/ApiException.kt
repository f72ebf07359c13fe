/*
 * Error carrying a status code and extra server-supplied fields alongside its message.
 */
package com.dranevia.social.data

class ApiException(
    val code: Int,
    message: String,
    val retryAfter: Int = 0,
    val powChallenge: String? = null,
    val powBits: Int = 0,
    val emergencyLevel: Int = 0,
) : Exception(message) {
    /**
     * True for code 0, 429, or any code of 500 and above.
     */
    val transient get() = code == 0 || code == 429 || code >= 500
}
