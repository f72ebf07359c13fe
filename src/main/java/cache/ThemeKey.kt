/*
 * Value key that pairs a theme with a resource id for hash-based lookup.
 */
package cache

import android.content.res.Resources

/**
 * Key pairing a theme with a resource id.
 */
public class ThemeKey(
    public val theme: Resources.Theme,
    public val resourceId: Int
) {

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemeKey) return false
        // Uses the theme's own equality, so two different theme objects count as separate keys
        // unless `Resources.Theme` equality says otherwise.
        if (theme != other.theme) return false
        if (resourceId != other.resourceId) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = theme.hashCode()
        // Mixes in the id with multiplier 31, so one theme with two ids gives two separate hash
        // codes.
        result = 31 * result + resourceId.hashCode()
        return result
    }

    public override fun toString(): String =
        "Key(theme=$theme, id=$resourceId)"
}
