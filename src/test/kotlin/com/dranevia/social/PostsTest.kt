package com.dranevia.social

import com.dranevia.social.data.Api
import com.dranevia.social.data.ApiException
import com.dranevia.social.data.AuthRepo
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Ops
import com.dranevia.social.data.Session
import com.dranevia.social.data.Sort
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Through the app's data layer against the server stand-in: A posts (text with a tag, a
 * thread part, a poll); B follows A, sees the posts under Following, likes, comments and votes in the poll;
 * an empty comment is refused; search finds the post by a word and by its tag; B's history lists it; A's
 * notifications show B's like, comment and follow.
 */
class PostsTest : AppTest() {
    @Test fun postFollowLikeCommentSearchNotify() = runBlocking {
        AuthRepo.signUp("ana_posts", "Tide-pool-2024!", "Ana", 1995, emptyList())
        val aId = Session.uid!!
        val postId = Ops.createPost(Ops.Draft(text = "Low tide walk at dawn #tidepools"))
        Ops.createPost(Ops.Draft(text = "Second part of the walk", replyTo = postId, threadRoot = postId))
        val pollId = Ops.createPost(Ops.Draft(text = "Best beach?", poll = listOf("North", "South")))
        Session.signOut()

        AuthRepo.signUp("ben_posts", "Kelp-forest-88!", "Ben", 1992, emptyList())
        Ops.follow(Feeds.user(aId, refresh = true)!!, true)
        val following = Feeds.followingFeed()
        assertTrue(following.any { it.id == postId } && following.any { it.id == pollId })
        assertTrue(following.none { it.replyTo != null })
        val post = Feeds.post(postId, refresh = true)!!
        assertEquals(1, Feeds.replies(postId).size)
        Ops.vote(post.id, post.authorId, 1, 0, tags = post.tags)
        Ops.comment(post, "Lovely light")
        val refused = runCatching { Ops.comment(post, "   ") }.exceptionOrNull()
        assertTrue(refused is ApiException && refused.message == "Write a comment first")
        Ops.votePoll(Feeds.post(pollId, refresh = true)!!, 1)
        assertEquals(1L, Feeds.post(pollId, refresh = true)!!.poll!!.tally["1"])
        assertTrue(Feeds.search("dawn").posts.any { it.id == postId })
        assertTrue(Feeds.tagPosts("tidepools", Sort.New).any { it.id == postId })
        Api.post("/v1/posts/$postId/view")
        assertTrue(Feeds.history().any { it.id == postId })
        Session.signOut()

        AuthRepo.signIn("ana_posts", "Tide-pool-2024!")
        val types = Api.items(Api.get("/v1/notifications")).map { it["type"] }
        assertTrue(types.containsAll(listOf("like", "comment", "follow")))
    }

}
