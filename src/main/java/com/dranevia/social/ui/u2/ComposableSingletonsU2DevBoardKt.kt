/*
 * Collects the nine shared composable lambdas of this screen under numbered names, so callers
 * reach each one through a single object. Each entry is read once from its holder object when this
 * object initializes.
 */
package com.dranevia.social.ui.u2

object ComposableSingletonsU2DevBoardKt {
    internal val `lambda-1` = ComposableSingletonsU2DevBoardKt1.content
    internal val `lambda-2` = ComposableSingletonsU2DevBoardKt2.content
    internal val `lambda-3` = ComposableSingletonsU2DevBoardKt3.content
    internal val `lambda-4` = ComposableSingletonsU2DevBoardKt4.content
    internal val `lambda-5` = ComposableSingletonsU2DevBoardKt5.content
    internal val `lambda-6` = ComposableSingletonsU2DevBoardKt6.content
    internal val `lambda-7` = ComposableSingletonsU2DevBoardKt7.content
    internal val `lambda-8` = ComposableSingletonsU2DevBoardKt8.content
    internal val `lambda-9` = ComposableSingletonsU2DevBoardKt9.content
}
