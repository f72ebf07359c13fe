/*
 * Works out the state of a snap or view-once message for the current viewer. It reads the extra
 * map x, the openedBy and replayedBy maps, the gone and deleted flags, and expiresAt. label
 * combines canReplay with these same fields to choose the caption.
 */
package com.dranevia.social.ui.u4fixes.snaps

import com.dranevia.social.data.Message
import com.dranevia.social.data.Session

internal object RSnaps {

    /**
     * A missing or non-numeric snapSecs gives 10, and any value is clamped into 0..10, so 25
     * becomes 10 and -3 becomes 0.
     */
    fun secs(m: Message): Int =
        ((m.x["snapSecs"] as? Number)?.toInt() ?: 10).coerceIn(0, 10)

    fun viewOnce(m: Message): Boolean = (m.x["viewOnce"] as? Boolean) == true

    /**
     * An expiresAt of zero or less means there is no expiry; otherwise the message is expired once
     * that time is strictly before now.
     */
    private fun expired(m: Message): Boolean {
        val ex = m.expiresAt
        return ex in 1..(System.currentTimeMillis() - 1)
    }

    /** A recipient who opened it and hasn't replayed yet. Senders watch.*/
    fun canReplay(m: Message, uid: String?): Boolean =
        uid != null &&
        m.type == "snap" &&
        m.senderId != uid &&
        (m.x["replay"] as? Boolean) == true &&
        m.openedBy.containsKey(uid) &&
        !m.replayedBy.containsKey(uid) &&
        !m.gone && !m.deleted && !expired(m)

    /** Should this message self-destruct on open? Every snap does, and so does
     *  a view-once message that carries media.*/
    fun opensOnce(m: Message, uid: String?): Boolean =
        uid != null &&
        m.senderId != uid &&
        !m.deleted && (m.type == "snap" || (viewOnce(m) && m.media != null)) &&
        !m.openedBy.containsKey(uid) && !m.gone && !expired(m)

    /** The bubble's idle caption. The sender needs telling when it was opened.*/
    fun label(m: Message, mine: Boolean): String {
        val uid = Session.uid
        // The sender's branches come first, so a sender never sees Expired or Tap to view, and for
        // them Replayed takes priority over Opened.
        return when {
            mine && m.replayedBy.isNotEmpty() -> "Replayed"
            mine && m.openedBy.isNotEmpty() -> "Opened"
            mine -> "Delivered"
            canReplay(m, uid) -> "Opened · tap to replay once"
            uid != null && m.replayedBy.containsKey(uid) -> "Replayed"
            uid != null && m.openedBy.containsKey(uid) -> "Opened"
            m.gone -> "Opened"
            m.expiresAt in 1..<System.currentTimeMillis() -> "Expired"
            else -> "Tap to view"
        }
    }
}
