/*
 * Supplies a DELETE with no WHERE clause, so running it clears every timeline row.
 */
package app.room.dao;

import androidx.room.RoomDatabase;

public final class TimelineDeleteAll extends i1.u_2 {
    public TimelineDeleteAll(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM timeline";
    }
}
