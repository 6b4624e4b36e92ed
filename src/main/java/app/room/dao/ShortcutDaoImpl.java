/*
 * Reads and writes shortcut records in the shortcuts table: one row per id with five nullable text
 * columns. insertShortcut hands the Shortcut to ShortcutInsertAdapter, which binds each field in
 * column order. observeShortcut returns LiveData of the row for one id, rebuilt field by field
 * from the cursor. No JSON conversion is involved, so this class keeps no converters.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import i1.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.concurrent.Callable;

import nu.veldezo.event_core.data.model.Shortcut;
import androidx.room.CoroutinesRoom;

public final class ShortcutDaoImpl implements ShortcutDao {
    public final RoomDatabase database;

    /**
     * Created once per DAO. All insert SQL and binding live in ShortcutInsertAdapter.
     */
    public final ShortcutInsertAdapter insertAdapter;

    public ShortcutDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new ShortcutInsertAdapter(database);
    }

    @Override
    public LiveData<Shortcut> observeShortcut(long id) {
        final i1.q_2 statement = i1.q_2.e("SELECT * FROM shortcuts WHERE id=? LIMIT 1", 1);
        int _argIndex = 1;
        // The id is bound once at creation, so every rerun of the query reads the same shortcut
        // id.
        statement.g0(_argIndex, id);
        // Only the shortcuts table is named, matching the one table the SELECT reads.
        return this.database.e.c(new String[]{"shortcuts"}, new Callable<Shortcut>() {
            @Override
            public Shortcut call() throws Exception {
                final Cursor _cursor = ShortcutDaoImpl.this.database.p(statement);
                try {
                    // Each index feeds the Cursor read for the column of that name. btn_url and
                    // btn_text map to the btnUrl and btnText fields.
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = k1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfSubtitle = k1.b_2.a(_cursor, "subtitle");
                    final int _cursorIndexOfDescription = k1.b_2.a(_cursor, "description");
                    final int _cursorIndexOfBtnUrl = k1.b_2.a(_cursor, "btn_url");
                    final int _cursorIndexOfBtnText = k1.b_2.a(_cursor, "btn_text");
                    final Shortcut _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        // Every text column is checked with isNull first, so a NULL column gives a
                        // null field instead of a getString call.
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpSubtitle;
                        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                            _tmpSubtitle = null;
                        } else {
                            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpBtnUrl;
                        if (_cursor.isNull(_cursorIndexOfBtnUrl)) {
                            _tmpBtnUrl = null;
                        } else {
                            _tmpBtnUrl = _cursor.getString(_cursorIndexOfBtnUrl);
                        }
                        final String _tmpBtnText;
                        if (_cursor.isNull(_cursorIndexOfBtnText)) {
                            _tmpBtnText = null;
                        } else {
                            _tmpBtnText = _cursor.getString(_cursorIndexOfBtnText);
                        }
                        // Argument order must match the Shortcut constructor: id, name, subtitle,
                        // description, btn_url, btn_text.
                        _result = new Shortcut(_tmpId,_tmpName,_tmpSubtitle,_tmpDescription,_tmpBtnUrl,_tmpBtnText);
                    } else {
                        // When no row has this id, the LiveData value is null.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // All runs of call() share this statement, so it reaches g only when the callable
                // is finalized.
                statement.g();
            }
        });
    }

    @Override
    public Object insertShortcut(final Shortcut shortcut, Continuation<? super Unit> _continuation) {
        // true makes CoroutinesRoom run the insert inside a transaction, and the Object returned
        // is the suspend result.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // c comes before the try, so m only runs after c has succeeded. q follows f, so a
                // throwing f reaches m without q.
                ShortcutDaoImpl.this.database.c();
                try {
                    insertAdapter.f(shortcut);
                    ShortcutDaoImpl.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    ShortcutDaoImpl.this.database.m();
                }
            }
        }, _continuation);
    }
}
