/*
 * The Close Friends screen: a back bar over CloseFriendsContent, fed with the people you follow
 * and the uids already on your Close Friends list.
 */
package com.dranevia.social.ui.create

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import com.dranevia.social.data.Feeds
import com.dranevia.social.data.Session
import com.dranevia.social.data.Stories
import com.dranevia.social.data.UserProfile
import com.dranevia.social.ui.common.BackBar

/**
 * Loads the people you follow and the uids already on your Close Friends list once, then passes
 * both lists, the search query and the loading flag to CloseFriendsContent as the same state
 * objects.
 */
@Composable
fun CloseFriendsScreen() {
    val scope = rememberCoroutineScope()
    val ctx = LocalContext.current
    val people = remember { mutableStateListOf<UserProfile>() }
    val close = remember { mutableStateListOf<String>() }
    val query = remember { mutableStateOf("") }
    val loading = remember { mutableStateOf(true) }
    // Keyed on Unit, so it runs only on first composition; with no signed-in uid the people list
    // stays empty but Close Friends is still fetched.
    LaunchedEffect(Unit) {
        val me = Session.uid
        if (me != null) people.addAll(Feeds.followList(me, followers = false))
        close.addAll(Stories.closeFriends())
        // Set only after both loads have finished.
        loading.value = false
    }
    Scaffold(topBar = { BackBar("Close Friends") }) { pad ->
        CloseFriendsContent(pad, scope, ctx, people, close, query, loading)
    }
}
