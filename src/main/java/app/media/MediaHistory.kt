/*
 * Records FieldValue snapshots in a chain of Entry nodes, newest first. When the text matches the
 * head's, it updates the head in place. It trims the oldest node once the total text length passes
 * maxLength.
 */
package app.media

import collection.Entry
import textfield.FieldValue

class MediaHistory {
    var current: Entry? = null
    var pending: Entry? = null
    var totalLength = 0
    val maxLength = 100_000
    var lastTime: Long? = null
    var dirty = false

    fun recordItem(event: FieldValue) {
        dirty = false
        if (event == current?.value) return
        val newUri = event.content.text
        val currentUri = (current?.value as FieldValue?)?.content?.text
        if (newUri == currentUri) { current?.value = event; return }
        current = Entry(current, 2, event)
        pending = null
        totalLength += event.content.text.length
        if (totalLength <= maxLength) return
        // Over the limit: cut the oldest entry off the end of the chain.
        var node = current ?: return
        // Stops at the second-to-last node and detaches its successor. With a single node the loop
        // never runs, so the chain is left as is.
        while (node.next != null) {
            val next = (node.next as Entry?)?.next
            if (next == null) { node.next = null; break }
            node = node.next as Entry? ?: return
        }
    }
}
