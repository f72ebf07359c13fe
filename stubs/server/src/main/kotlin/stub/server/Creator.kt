// The backend stand-in (not the real server): the Depth Gauge — a creator's views, watch time and followers
// over the last `days` (and the period before), their top posts and where views came from.
package stub.server

private const val DAY = 86_400_000L

fun creatorRoutes(s: StubServer) {
    s.router.run {
        get("/v1/gauge") { c ->
            val me = c.uid()
            val days = (c.q("days")?.toIntOrNull() ?: 28).coerceIn(1, 365)
            val since = now() - days * DAY; val before = since - days * DAY
            val mine = s.store.col("posts").values.filter { it.str("authorId") == me }
            val ids = mine.mapNotNull { it.str("id") }.toSet()
            val views = s.store.col("views").values.filter { it.str("postId") in ids }
            val follows = s.store.col("follows").values.filter { it.str("to") == me && !it.bool("pending") }
            fun at(d: Doc) = d.num("at") ?: d.num("createdAt") ?: 0
            val series = (days - 1 downTo 0).map { i ->
                val start = (now() / DAY - i) * DAY
                mapOf("date" to start, "views" to views.count { at(it) in start until start + DAY }, "watchMs" to 0,
                    "followers" to follows.count { at(it) in start until start + DAY })
            }
            val inPeriod = views.filter { at(it) >= since }
            val top = mine.map { p -> p to inPeriod.count { it.str("postId") == p.str("id") } }.filter { it.second > 0 }
                .sortedByDescending { it.second }.take(5)
                .map { (p, n) -> mapOf("post" to postOut(s, p, me), "views" to n, "watchMs" to 0) }
            jo("days" to days, "series" to series,
                "totals" to mapOf("views" to inPeriod.size, "watchMs" to 0, "avgWatchMs" to 0,
                    "followersGained" to follows.count { at(it) >= since }, "followers" to follows.size,
                    "lifetimeViews" to views.size, "posts" to mine.size,
                    "previous" to mapOf("views" to views.count { at(it) in before until since }, "watchMs" to 0)),
                "top" to top, "sources" to if (inPeriod.isEmpty()) emptyList() else listOf(mapOf("src" to "other", "n" to inPeriod.size)))
        }
    }
}
