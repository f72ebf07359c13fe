/*
 * Sets or clears the like via SocialApi, returning the updated Bulletin.
 */
package com.dranevia.social.ui.u2

suspend fun likeBulletinAction(bulletin: Bulletin, on: Boolean): Bulletin {
    return SocialApi.likeBulletin(bulletin.id, on)
}
