/*
 * Zero-argument callback that returns a fresh random UUID string for kind 0 and null for any other
 * kind; the companion shares one instance per kind.
 */
package app.callbacks2

import java.util.UUID

class UuidSupplier(private val kind: Int) : (() -> Any?) {
    companion object {
        val RANDOM_UUID: UuidSupplier = UuidSupplier(0)
        val NULL_ONE: UuidSupplier = UuidSupplier(1)
        val NULL_TWO: UuidSupplier = UuidSupplier(2)
    }

    override fun invoke(): Any? {
        return when (kind) {
            0 -> UUID.randomUUID().toString()
            else -> null
        }
    }
}
