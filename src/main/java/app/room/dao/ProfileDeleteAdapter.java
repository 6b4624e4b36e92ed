/*
 * Supplies the statement that deletes every row of profile; ProfileDaoImpl.deleteAll acquires it,
 * runs it in a transaction and releases it.
 */
package app.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ProfileDeleteAdapter extends SharedSQLiteStatement {
    public ProfileDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM profile";
    }
}
