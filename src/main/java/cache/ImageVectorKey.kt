/*
 * Value key that combines an image vector and a flag set, so that equal pairs land on the same
 * cache entry.
 */
package cache

import vectors.ActionRow

/**
 * Key pairing an image vector with its configuration flags.
 */
public class ImageVectorKey(
    public val imageVector: ActionRow,
    public val configFlags: Int
) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageVectorKey) return false
        // Relies on `ActionRow` equality, so two keys match only if their vectors compare equal.
        if (imageVector != other.imageVector) return false
        if (configFlags != other.configFlags) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = imageVector.hashCode()
        // Standard 31-multiplier combination, so the same vector with different flags usually
        // hashes differently.
        result = 31 * result + configFlags.hashCode()
        return result
    }

    public override fun toString(): String =
        "ImageVectorEntry(imageVector=$imageVector, configFlags=$configFlags)"
}
