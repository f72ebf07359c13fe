// The backend stand-in (not the real server): the Close Friends list that stories and posts shared to
// Close Friends go to (data/Stories.kt closeFriends/setCloseFriend).
package stub.server

fun closeFriendRoutes(s: StubServer) {
    /** `closeFriends` docs are `{uids[]}` keyed by the owner's uid. */
    fun list(uid: String) = s.store.col("closeFriends")[uid]?.strs("uids") ?: emptyList()
    s.router.run {
        get("/v1/me/close-friends") { c -> jo("items" to list(c.uid())) }
        post("/v1/me/close-friends") { c ->
            val me = c.requireActive().str("id")!!
            val uid = c.body.str("uid") ?: throw ApiError(400, "uid is required")
            if (uid == me) throw ApiError(400, "You can't add yourself")
            if (s.store.col("users")[uid] == null) throw ApiError(404, "No such user")
            val next = if (c.body.bool("on")) (list(me) + uid).distinct() else list(me) - uid
            s.store.col("closeFriends")[me] = doc("uids" to next)
            jo("ok" to true)
        }
    }
}
