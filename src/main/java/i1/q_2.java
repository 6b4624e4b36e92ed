package i1;

import androidx.room.RoomSQLiteQuery;

/**
 * Room's pooled RoomSQLiteQuery under the short member names that the DAO implementations call:
 * e acquires a query with its argument count, g0 binds a long and g releases it to the pool.
 */
public final class q_2 {
    public final RoomSQLiteQuery query;

    private q_2(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static q_2 e(String sql, int argCount) {
        return new q_2(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void g0(int index, long value) {
        query.bindLong(index, value);
    }

    public void g() {
        query.release();
    }
}
