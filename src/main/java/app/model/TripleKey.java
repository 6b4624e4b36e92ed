/*
 * Composite key made of two Parts and a Level. Equality is checked field by field and tolerates
 * nulls, and the hash matches that equality, so keys work in hashed collections.
 */
package app.model;

import java.util.Objects;

import parts.Level;
import parts.Part;

public final class TripleKey {
    public final Part first;
    public final Part second;
    public final Level level;

    public TripleKey(Part first, Part second, Level level) {
        this.first = first;
        this.second = second;
        this.level = level;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof TripleKey))
            return false;

        TripleKey other = (TripleKey) obj;

        return Objects.equals(this.first, other.first)
                && Objects.equals(this.second, other.second)
                && Objects.equals(this.level, other.level);
    }

    public final int hashCode() {
        // The three hashes are combined with XOR. Swapping first and second gives the same hash
        // even though the keys stay unequal, and equal first and second cancel out, leaving only
        // the level's hash.
        return Objects.hashCode(this.first)
                ^ Objects.hashCode(this.second)
                ^ Objects.hashCode(this.level);
    }

    public final String toString() {
        // A null level prints as "null"; otherwise the level's value field is shown, as in "[ a ,
        // b : 3 ]".
        return "[ " + this.first + " , " + this.second + " : "
                + (this.level == null ? "null" : this.level.value) + " ]";
    }
}
