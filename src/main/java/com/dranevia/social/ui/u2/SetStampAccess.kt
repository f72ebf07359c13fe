/*
 * Calls IdentityApi.setAccess for uid, passing only the stamp argument.
 */
package com.dranevia.social.ui.u2

import com.dranevia.social.ui.engage.IdentityApi

internal suspend fun setStampAccess(uid: String, v: Boolean) =
    IdentityApi.setAccess(uid, stamp = v)
