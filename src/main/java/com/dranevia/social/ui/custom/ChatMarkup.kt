/*
 * Turns a chat message into a tree of text, styled spans and code nodes by scanning a window [lo,
 * hi) of the full string from left to right. URL ranges are found once up front and passed down to
 * every recursive call, so markers inside a link never open or close a span. A marker becomes a
 * span only when findClose finds its match on the same line. The span body is then parsed again
 * recursively, while a code body stays literal. plain() walks the same tree to drop the markers.
 */
package com.dranevia.social.ui.custom

// Inline formatting for chat messages.
//
// Markers recognised:
//   *bold*   _italic_   ~strike~   `code`   ||spoiler||
// Plain http(s):// URLs are copied as they are, so markers inside them stay literal.
//
// This is a deliberately tiny recursive-descent emphasis parser, NOT full
// Markdown. parse() returns a node tree.
object ChatMarkup {
    // Sealed so a `when` over nodes is exhaustive.
    sealed interface Node

    data class Txt(val s: String) : Node

    // kind: '*' bold, '_' italic, '~' strike, '|' spoiler.
    data class Span(val kind: Char, val kids: List<Node>) : Node

    data class Code(val s: String) : Node

    // An opening marker starts a span only at the start of the range or after whitespace
    // or an opener like `(`, and needs non-space just inside; a closing marker needs
    // non-space just inside and must be followed by the end of the range, whitespace or
    // a closer like `.` `,` `!` `?`.
    private const val OPEN_AFTER = "([{\"'"
    private const val CLOSE_BEFORE = ".,!?;:)]}\"'"
    private val urlRx = Regex("https?://\\S+")

    /**
     * Example: in "a *b" the star at 2 follows a space and s[3] is 'b', so it may open; in "a* b"
     * the star follows 'a', so it cannot.
     */
    private fun canOpen(s: String, i: Int, lo: Int, mLen: Int, hi: Int) =
        (i == lo || s[i - 1].isWhitespace() || s[i - 1] in OPEN_AFTER) && i + mLen < hi && !s[i + mLen].isWhitespace()

    /** Finds the close for [mark] after an open whose body starts at [from], or null if none on this line. */
    private fun findClose(s: String, links: List<IntRange>, mark: String, from: Int, hi: Int): Int? {
        var i = from
        while (true) {
            // Incrementing first means the earliest close sits one character past the body start,
            // so every span body holds at least one character; for "**" the search hits hi at once
            // and returns null, so it never forms an empty bold.
            i++
            if (i + mark.length > hi || s[i] == '\n') return null
            // A newline anywhere in the body ends the search, so spans never cross lines.
            if (s[i - 1] == '\n') return null
            if (s.startsWith(mark, i) && !s[i - 1].isWhitespace() && !links.inUrl(i)) {
                val end = i + mark.length
                // Example: in "*hi*." the star at 3 follows 'i' and is followed by '.', so 3 is
                // returned.
                if (end == hi || s[end].isWhitespace() || s[end] in CLOSE_BEFORE) return i
            }
        }
    }

    /**
     * Tokenises s[lo until hi] into a node list, emitting a [Span] wherever a balanced marker
     * pair is found, recursing into its body, and folding everything else into [Txt].
     */
    private fun parse(links: List<IntRange>, s: String, lo: Int, hi: Int): List<Node> {
        val out = ArrayList<Node>()
        val buf = StringBuilder()
        fun flush() {
            if (buf.isNotEmpty()) {
                out += Txt(buf.toString())
                buf.setLength(0)
            }
        }
        var i = lo
        while (i < hi) {
            // A URL is copied verbatim so markers inside it stay literal.
            val link = links.firstOrNull { it.first == i }
            if (link != null) {
                // Clamped to hi so a link copied inside a span body never runs past that body.
                buf.append(s, i, minOf(link.last + 1, hi))
                i = minOf(link.last + 1, hi)
                continue
            }
            val m = when {
                // The two-char spoiler marker is checked before the one-char markers.
                i + 1 < hi && s[i] == '|' && s[i + 1] == '|' -> "||"
                s[i] in "*_~`" -> s[i].toString()
                else -> null
            }
            // A single '|' is never a marker and is kept as text here.
            if (m == null || !canOpen(s, i, lo, m.length, hi)) {
                buf.append(s[i])
                i++
                continue
            }
            val close = findClose(s, links, m, i + m.length, hi)
            if (close == null) {
                buf.append(s[i])
                i++
                continue
            } // unbalanced → open reads as literal
            flush()
            // Code bodies are taken as a raw substring, so markers inside them are never parsed.
            if (m == "`") out += Code(s.substring(i + 1, close))
            else out += Span(m[0], parse(links, s, i + m.length, close))
            // For "*bold*" the close is at 5, the body parsed is 1 until 5, and scanning resumes
            // at 6.
            i = close + m.length
        }
        flush()
        return out
    }

    /** True when [i] lies inside a matched URL; markers there are not treated as markup. */
    private fun List<IntRange>.inUrl(i: Int) = any { i in it }

    /** True when the node list holds anything other than a single plain text node. */
    fun hasMarkup(nodes: List<Node>): Boolean =
        nodes.isNotEmpty() && (nodes.size != 1 || nodes[0] !is Txt)

    /**
     * The ranges are absolute indices in text, which is why the recursion passes the whole string
     * with lo and hi rather than substrings.
     */
    fun parse(text: String): List<Node> = parse(urlRx.findAll(text).map { it.range }.toList(), text, 0, text.length)

    /**
     * Plain-text rendering of [text]: markers stripped (spoiler bodies → ▒▒▒, code → its literal).
     * Derived from the same [parse] tree as the formatted text.
     */
    fun plain(text: String): String {
        val sb = StringBuilder()
        fun walk(n: List<Node>) {
            n.forEach {
                when (it) {
                    is Txt -> sb.append(it.s)
                    is Code -> sb.append(it.s)
                    is Span -> if (it.kind == '|') sb.append("\u2592\u2592\u2592") else walk(it.kids)
                }
            }
        }
        walk(parse(text)); return sb.toString()
    }
}
