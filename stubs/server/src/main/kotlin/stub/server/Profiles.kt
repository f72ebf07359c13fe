// The backend stand-in (not the real server): a profile's own lists — its posts, replies or shorts, newest first.
package stub.server

fun profileRoutes(s: StubServer) {
    s.router.get("/v1/users/{uid}/posts") { c ->
        val uid = c.p("uid"); val viewer = c.meOrNull?.str("id")
        val friend = viewer != null && uid in followingOf(s, viewer)
        val list = s.store.col("posts").values.filter { p ->
            p.str("authorId") == uid && !p.bool("deleted") && p.str("communityId") == null &&
                (viewer == uid || when (p.str("visibility") ?: "public") { "public", "unlisted" -> true; "followers", "closefriends" -> friend; else -> false }) &&
                when (c.q("kind") ?: "posts") {
                    "replies" -> p.str("replyTo") != null
                    "shorts" -> p.str("type") == "short"
                    else -> p.str("replyTo") == null && p.str("type") != "short"
                }
        }.sortedByDescending { it.num("createdAt") ?: 0 }.map { postOut(s, it, viewer) }
        val from = c.q("cursor")?.toIntOrNull() ?: 0
        mapOf("items" to list.drop(from).take(20), "cursor" to if (from + 20 < list.size) (from + 20).toString() else null)
    }
}
