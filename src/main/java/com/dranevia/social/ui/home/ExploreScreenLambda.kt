/*
 * Renders the explore screen as one LazyColumn built from four state holders given at
 * construction. invoke fills the incoming padding, adds bottom content padding and remembers a
 * content lambda that forwards to the companion's static entry. That entry emits the sections in a
 * fixed order: titles, the trending header, featured posts only when there are any, the people
 * row, then one row per pool. State values are read only when the list content is built, not when
 * the screen object is created.
 */
package com.dranevia.social.ui.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dranevia.social.data.Community
import com.dranevia.social.data.Post

/** Explore screen body: a lazy list of the explore sections. */
class ExploreScreenLambda(
    private val trending: State<*>,
    private val featured: State<List<Post>>,
    private val people: State<*>,
    private val pools: State<List<Community>?>
) {

    @Composable
    operator fun invoke(
        padding: PaddingValues
    ) {
        val modifier = Modifier.fillMaxSize().padding(padding)
        // Only the bottom gets 48dp, so the last pool row can scroll up past the screen's lower
        // edge while the other sides stay flush.
        val listPadding = PaddingValues(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 48.dp
        )

        // The remember keys are the State holders themselves, not their values, so the same lambda
        // is reused across recompositions as long as the same holders are passed in.
        val content = remember(trending, featured, people, pools) {
            { scope: LazyListScope ->
                lazyColumnContentEntry(
                    trending,
                    featured,
                    people,
                    pools,
                    scope
                )
            }
        }

        LazyColumn(
            modifier = modifier,
            contentPadding = listPadding,
            content = content
        )
    }

    companion object {
        @JvmStatic
        fun lazyColumnContentEntry(
            trending: State<*>,
            featured: State<List<Post>>,
            people: State<*>,
            pools: State<List<Community>?>,
            scope: LazyListScope
        ) {
            lazyColumnContent(scope, trending, featured, people, pools)
        }

        private fun lazyColumnContent(
            scope: LazyListScope,
            trending: State<*>,
            featured: State<List<Post>>,
            people: State<*>,
            pools: State<List<Community>?>
        ) {
            // Fixed headers are single items with no key, so their position in this sequence
            // decides where they appear.
            scope.item { ExploreTitle() }
            scope.item { ExploreIntro() }
            scope.item { TrendingTitle() }
            scope.item {
                ExploreTrendingHeader(trending)
            }

            // The featured section is only shown when there is something to feature
            if (featured.value.isNotEmpty()) {
                scope.item { FeaturedTitle() }

                // Keys must be unique across the whole list; the "f-" prefix keeps a post with id
                // 7 ("f-7") apart from a community with id 7 ("c-7").
                scope.items(
                    featured.value,
                    key = { postKey(it) }
                ) { post ->
                    PostCard(post)
                }
            }

            scope.item { PeopleTitle() }
            scope.item { ExplorePeopleRow(people) }
            scope.item { PoolsTitle() }

            // A null pool list counts as empty, so the Pools title still shows with no rows under
            // it.
            val poolRecords = pools.value ?: emptyList()

            scope.items(
                poolRecords,
                key = { communityKey(it) }
            ) { community ->
                PoolRow(community)
            }
        }

        /**
         * Builds the "c-" key used for pool rows; postKey below builds the matching "f-" key for
         * featured posts.
         */
        @JvmStatic
        private fun communityKey(
            community: Community
        ): Any = "c-${community.id}"

        @JvmStatic
        private fun postKey(
            post: Post
        ): Any = "f-${post.id}"
    }
}
