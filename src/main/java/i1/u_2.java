package i1;

import androidx.room.SharedSQLiteStatement;

import l1.f_2;

/**
 * Room's SharedSQLiteStatement under the short member names that the DAO implementations call:
 * b is the SQL, a acquires the statement and c releases it.
 */
public abstract class u_2 extends SharedSQLiteStatement {
    public u_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    @Override
    protected String createQuery() {
        return b();
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void c(f_2 statement) {
        release(statement.statement);
    }
}
