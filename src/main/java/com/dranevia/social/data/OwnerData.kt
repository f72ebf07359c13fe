/*
 * Account reads over Api: one suspend lookup of a user by id that returns null when anything in
 * the call or cast throws, and two mappers that turn a stream of optional JSON objects into
 * optional Role or UserProfile values.
 */
package com.dranevia.social.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonObject

/**
 * Account-scoped reads, kept as plain suspend reads over [Api].
 */
object OwnerData {

    /** A user looked up through the admin endpoint. Null on any failure. */
    suspend fun adminUser(uid: String): JsonObject? =
        runCatching { Api.get("/v1/admin/users/$uid") as JsonObject }.getOrNull()

    /**
     * A null upstream element stays null without reaching Role.of; a non-null object passes
     * through Api.map with the "role" key first.
     */
    fun roleFlow(src: Flow<JsonObject?>): Flow<Role?> =
        src.map { it?.let { m -> Role.of(Api.map(m, "role")) } }

    /**
     * Same shape as roleFlow, but reads the "user" key and builds a UserProfile.
     */
    fun userFlow(src: Flow<JsonObject?>): Flow<UserProfile?> =
        src.map { it?.let { m -> UserProfile.of(Api.map(m, "user")) } }
}
