/*
 * Supplies a DELETE with no WHERE clause, so running it removes every sponsor category row.
 */
package app.room.dao;

import androidx.room.RoomDatabase;

public final class SponsorCategoryDeleteAll extends i1.u_2 {
    public SponsorCategoryDeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM sponsor_category";
    }
}
