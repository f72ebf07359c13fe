/*
 * Holds an integer selector and two captured values. On invoke it casts the values to the types
 * the selected handler needs, calls that handler and returns its result. Both public constructors
 * feed the private one and differ only in argument order.
 */
package com.dranevia.social.ui.engage

import android.content.Context
import android.net.Uri
import com.dranevia.social.data.Post
import kotlinx.coroutines.CoroutineScope

// Shared no-argument callback: `index` selects which handler runs with the two captured values.
class ThunkDispatcher private constructor(
    val index: Int,
    val arg1: Any?,
    val arg2: Any?
) : Function0<Any?> {

    /**
     * Puts the Context in arg1, the slot that the Context-taking handlers read.
     */
    constructor(context: Context, arg2: Any?, index: Int) : this(index, context, arg2)

    /**
     * Takes arg2 first and arg1 last, so callers must match this order.
     */
    constructor(arg2: Any?, index: Int, arg1: Any?) : this(index, arg1, arg2)

    /**
     * Each branch casts by position. A value of the wrong type throws ClassCastException when the
     * callback is invoked, not when it is constructed.
     */
    override fun invoke(): Any? = when(index) {
        0 -> `EngageUiKt$EngageHqCard$2`.subscribeToHq(arg2 as CoroutineScope, arg1 as Context)
        1 -> `U2DevBoardKt$WheelhouseScreen$5`.onClick(arg1 as Context, arg2 as String)
        2 -> `U2DevToolsKt$AccountInfoScreen$1`.copyAccountInfo(arg1 as Context, arg2 as List<Pair<String, String>>)
        // In cases 3, 4 and 9, arg2 is cast to a1.u_2 parameterised with the same type that arg1
        // is cast to.
        3 -> `U2IdentityKt$InviteEditor$3$1$3`.toggleRibbon(arg2 as a1.u_2<Ribbon>, arg1 as Ribbon)
        4 -> `U2IdentityKt$InviteEditor$3$1$4`.toggleFlair(arg2 as a1.u_2<String>, arg1 as String)
        5 -> `U2IdentityKt$InviteSheet$2`.onCopyCode(arg1 as Context, arg2 as InviteCode)
        6 -> `U2IdentityKt$U2IdentityOwner$4$3`.selectRibbon(arg2 as Ribbon, arg1 as Q0.b0_2<Ribbon?>)
        7 -> `U2IdentityKt$U2IdentityOwner$4$4`.selectInvite(arg2 as InviteCode, arg1 as Q0.b0_2<InviteCode?>)
        8 -> `U2SiteKt$SiteModeration$5$1$1`.selectBanTarget(arg2 as DiscReport, arg1 as Q0.b0_2<DiscReport?>)
        9-> `U2SocialBulletinsKt$BulletinComposer$2`.removePicture(arg2 as a1.u_2<Uri>, arg1 as Uri)
        10-> `U2SocialRemixKt$U2SocialRemixSheet$2`.openSoundPage(arg2 as Function0<Unit>, arg1 as RemixInfo)
        11-> `U2VideoListsKt$TuneScreen$2`.unhidePosts(arg2 as CoroutineScope, arg1 as Q0.b0_2<Boolean>)
        12-> `U2VideoPlayerKt$WatchScreen$playerBox$1$2$5`.openNextVideo(arg1 as String, arg2 as List<Post>)
        13-> EngageOwnerKt.logBatchClick(arg2 as Function1<List<Post>?, Unit>, arg1 as EngLog)
        14-> EngageUiKt.onLatestClick(arg2 as EngLatest, arg1 as Q0.b0_2<Boolean>)
        15-> U2SiteKt.resetThenRun(arg2 as Function0<Unit>, arg1 as Q0.b0_2<Int>)
        16-> U2SiteKt.openAnnouncementLink(arg1 as Context, arg2 as SiteAnn)
        // After case 17, every other index, including negatives, falls to the closing fallback,
        // whose arg2 cast accepts null.
        17-> U2SocialRemixKt.isRecCameraReady(arg2 as kotlin.jvm.internal.s_2, arg1 as androidx.lifecycle.u_2)
        else -> U6EmergencyKt.closeAndReload(arg2 as DevLoaded?, arg1 as Q0.b0_2<DevLoaded?>)
        
        
    }
}
