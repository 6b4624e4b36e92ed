/*
 * Supplies the statement that deletes every row of anonymous_settings, reused by the settings
 * DAO's deleteAll.
 */
package app.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class AnonymousSettingsDeleteAdapter extends SharedSQLiteStatement {
    public AnonymousSettingsDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM anonymous_settings";
    }
}
