/*
 * Supplies the statement that deletes every row of poi_cache, reused by the cache DAO's deleteAll.
 */
package app.room.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PoiCacheDeleteAdapter extends SharedSQLiteStatement {
    public PoiCacheDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM poi_cache";
    }
}
