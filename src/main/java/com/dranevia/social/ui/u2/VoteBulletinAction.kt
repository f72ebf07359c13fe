/*
 * Casts vote i via SocialApi and returns the Bulletin it sends back.
 */
package com.dranevia.social.ui.u2

suspend fun voteBulletinAction(bulletin: Bulletin, i: Int): Bulletin {
    return SocialApi.voteBulletin(bulletin.id, i)
}
