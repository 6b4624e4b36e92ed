package i1;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import l1.f_2;

/**
 * Room's EntityInsertionAdapter under the short member names that the DAO implementations call:
 * b is the SQL, d binds one entity, e and f insert a list or one entity, a and c acquire and
 * release the shared statement.
 */
public abstract class g_2 extends EntityInsertionAdapter<Object> {
    public g_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    public abstract String b();

    public abstract void d(f_2 statement, Object entity);

    @Override
    protected String createQuery() {
        return b();
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object entity) {
        d(new f_2(statement), entity);
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void c(f_2 statement) {
        release(statement.statement);
    }

    public void e(Iterable<?> entities) {
        insert(entities);
    }

    public void f(Object entity) {
        insert(entity);
    }
}
