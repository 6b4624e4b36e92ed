package i1;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Callable;

import l1.f_2;

/**
 * androidx.room.RoomDatabase under the short member names that the DAO implementations in
 * app.room.dao call: c/q/m open, mark and end a transaction, p runs a query, d compiles a
 * statement, j looks up a type converter and e makes LiveData that follows table changes.
 */
public abstract class RoomDatabase extends androidx.room.RoomDatabase {
    public final Tracker e = new Tracker(this);

    public void c() {
        beginTransaction();
    }

    public void q() {
        setTransactionSuccessful();
    }

    public void m() {
        endTransaction();
    }

    public Cursor p(q_2 query) {
        return query(query.query);
    }

    public f_2 d(String sql) {
        return new f_2(compileStatement(sql));
    }

    public <T> T j(Class<T> converterClass) {
        return getTypeConverter(converterClass);
    }

    /** The invalidation tracker's LiveData factory. */
    public static final class Tracker {
        private final RoomDatabase database;

        Tracker(RoomDatabase database) {
            this.database = database;
        }

        /** LiveData that reruns the query whenever one of the tables changes. */
        public <T> LiveData<T> c(String[] tables, Callable<T> query) {
            return database.getInvalidationTracker().createLiveData(tables, false, query);
        }
    }
}
