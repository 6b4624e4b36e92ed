package l1;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * A compiled SQLite statement (androidx.sqlite's SupportSQLiteStatement) under the short member
 * names that the DAO implementations in app.room.dao call.
 */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void g0(int index, long value) {
        statement.bindLong(index, value);
    }

    public void N(int index) {
        statement.bindNull(index);
    }

    public void z(int index, String value) {
        statement.bindString(index, value);
    }

    public void P(int index, double value) {
        statement.bindDouble(index, value);
    }

    /** Runs an UPDATE or DELETE and returns the number of rows it changed. */
    public int F() {
        return statement.executeUpdateDelete();
    }
}
