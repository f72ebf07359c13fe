/*
 * Updates one permission key on a copy of the role's perms and saves the whole map through
 * OwnerData.setPerms.
 */
package com.dranevia.social.ui.owner

import com.dranevia.social.data.OwnerData
import com.dranevia.social.data.Role

internal suspend fun setPermsForUser(
    uid: String,
    v: String,
    n: Long?,
    r: Role?,
    k: String,
) {
    val blank: Boolean = v.isBlank()
    // A blank or non-numeric value removes the key from the role's perms
    val map: Map<String, Any> = if (!blank && n != null) {
        // A null role starts from an empty map, so key k with n=5 gives just {k=5}.
        val perms: Map<String, Any> = r?.perms ?: emptyMap()
        perms + (k to n)
    } else {
        val perms: Map<String, Any> = r?.perms ?: emptyMap()
        perms - k
    }
    OwnerData.setPerms(uid, map)
}
