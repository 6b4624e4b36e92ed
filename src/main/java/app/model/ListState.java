/*
 * Holds a list of users, a page number and a loading flag. Equality and hashing use only the users
 * and the flag.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;

public final class ListState {
    public final ArrayList users;
    public final boolean loading;
    public final int page;

    public ListState(List list, int page) {
        // The list is copied, so later changes to the caller's list do not show here; a null list
        // throws.
        this.users = new ArrayList<>(list);
        this.page = page;
        // Every instance built through this constructor has loading set to false.
        this.loading = false;
    }

    // page is not part of equality
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ListState))
            return false;
        ListState other = (ListState) obj;
        return this.users.equals(other.users) && this.loading == other.loading;
    }

    @Override
    public final int hashCode() {
        // Page is left out here as well, so states that are equal always hash alike.
        return this.users.hashCode() ^ Boolean.valueOf(this.loading).hashCode();
    }

    @Override
    public final String toString() {
        // Prints only the users; for example, two users a and b print as "{ [a, b] }".
        return "{ " + this.users + " }";
    }
}
