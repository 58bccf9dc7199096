/*
 * Base class whose equality, hash and string form all come from its insertion-ordered extras map,
 * so any two instances with equal maps compare equal.
 */
package app.viewmodel

public abstract class CreationExtras {

    @JvmField
    public val extras: LinkedHashMap<Any?, Any?> = linkedMapOf()

    public final override fun equals(other: Any?): Boolean {
        if (other !is CreationExtras) return false
        val equals = extras == other.extras
        return equals
    }

    public final override fun hashCode(): Int {
        return extras.hashCode()
    }

    public final override fun toString(): String {
        return "CreationExtras(extras=$extras)"
    }
}
