/*
 * Caches list shortcuts per event in list_shortcuts_cache, one row per eventId, with the items
 * kept as JSON text. insertListShortcuts writes through insertAdapter, whose d binds the eventId
 * and the JSON produced by the converters' listShortcutsToJson. observeListShortcuts returns
 * LiveData of the row for one eventId, decoded with listShortcutsFromJson. Both paths share the
 * lazily loaded converters through getConverters.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import i1.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import fd.RoomConverters;

import app.room.entity.ListShortcutsEntity;

import nu.veldezo.event_core.data.model.ListShortcut;
import androidx.room.CoroutinesRoom;

public final class ListShortcutDao implements ShortcutDao3 {
    public final RoomDatabase database;

    public final i1.g_2 insertAdapter;

    public RoomConverters converters;

    public ListShortcutDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new i1.g_2(database) {
            @Override
            public final String b() {
                // eventId comes first and items second, so d must bind indices 1 and 2 in that
                // order. An existing row with a clashing key is replaced rather than raising a
                // conflict.
                return "INSERT OR REPLACE INTO `list_shortcuts_cache` (`eventId`,`items`) VALUES (?,?)";
            }

            @Override
            public final void d(l1.f_2 statement, Object entity) {
                final ListShortcutsEntity value = (ListShortcutsEntity) entity;
                statement.g0(1, value.eventId);
                // Encoding is left wholly to listShortcutsToJson, which receives value.items even
                // when it is null. A null return is written as SQL NULL through N(2).
                final String _tmp = getConverters(ListShortcutDao.this).listShortcutsToJson(value.items);
                if (_tmp == null) {
                    statement.N(2);
                } else {
                    statement.z(2, _tmp);
                }
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public Object insertListShortcuts(final ListShortcutsEntity shortcuts,
            Continuation<? super Unit> _continuation) {
        // true makes CoroutinesRoom run the insert inside a transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // f only runs after c returns, and q is skipped if f throws. m in finally still
                // follows c in every case.
                ListShortcutDao.this.database.c();
                try {
                    insertAdapter.f(shortcuts);
                    ListShortcutDao.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    ListShortcutDao.this.database.m();
                }
            }
        }, _continuation);
    }

    @Override
    public LiveData<ListShortcutsEntity> observeListShortcuts(long eventId) {
        final i1.q_2 statement = i1.q_2.e("SELECT * FROM list_shortcuts_cache WHERE eventId=? LIMIT 1", 1);
        int _argIndex = 1;
        // The eventId is bound once, before the LiveData exists, so every rerun of call() queries
        // the same event. For example, observeListShortcuts(42) always reads the row whose eventId
        // is 42.
        statement.g0(_argIndex, eventId);
        return this.database.e.c(new String[]{"list_shortcuts_cache"}, new Callable<ListShortcutsEntity>() {
            @Override
            public ListShortcutsEntity call() throws Exception {
                final Cursor _cursor = ListShortcutDao.this.database.p(statement);
                try {
                    final int _cursorIndexOfEventId = k1.b_2.a(_cursor, "eventId");
                    final int _cursorIndexOfItems = k1.b_2.a(_cursor, "items");
                    final ListShortcutsEntity _result;
                    // When there is no row for this eventId, the LiveData value is null, not an
                    // entity with an empty list.
                    if (_cursor.moveToFirst()) {
                        final long _tmpEventId;
                        _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                        final List<ListShortcut> _tmpItems;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfItems)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfItems);
                        }
                        // A NULL items column reaches listShortcutsFromJson as null.
                        _tmpItems = getConverters(ListShortcutDao.this).listShortcutsFromJson(_tmp);
                        _result = new ListShortcutsEntity(_tmpEventId,_tmpItems);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // The statement bound at creation lives as long as this callable and reaches g
                // only on finalization.
                statement.g();
            }
        });
    }

    // Lazily obtains the database's type converters.
    public static RoomConverters getConverters(ListShortcutDao dao) {
        RoomConverters result;
        synchronized (dao) {
            // The first call fills converters from database.j under the dao lock, and later calls
            // reuse that instance.
            if (dao.converters == null) {
                dao.converters = dao.database.j(RoomConverters.class);
            }
            result = dao.converters;
        }
        return result;
    }
}
