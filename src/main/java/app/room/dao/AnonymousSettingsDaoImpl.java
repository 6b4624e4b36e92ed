/*
 * Stores and reads one JSON-encoded EventSettings per event id in the anonymous_settings table.
 * insert binds an entity to an INSERT OR REPLACE statement inside a transaction. deleteAll empties
 * the table with a shared DELETE statement. getSettings runs a one-shot lookup by event id, and
 * observeSettings returns LiveData that re-runs the same lookup whenever anonymous_settings
 * changes. Every path uses one lazily fetched RoomConverters: its Moshi instance encodes settings
 * on write, and its toEventSettings turns the stored text back into EventSettings on read.
 */
package app.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import fd.RoomConverters;
import app.room.entity.AnonymousSettings;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.EventSettings;

public final class AnonymousSettingsDaoImpl implements AnonymousSettingsDao {
    /**
     * Every statement, transaction and converter lookup goes through this database, and the
     * insertion adapter and delete statement are built on it.
     */
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by insert; it owns the INSERT OR REPLACE text and
     * binds each entity to it.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;
    /**
     * Null until getConverters first runs, then holds the cached instance; it is read and written
     * only under the lock on this object.
     */
    public RoomConverters converters;

    public AnonymousSettingsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<AnonymousSettings>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AnonymousSettings entity) {
                // Indexes are 1-based and follow the ? order in createQuery: 1 is eventId, 2 is
                // settings.
                statement.bindLong(1, entity.getEventId());
                final RoomConverters _converters = AnonymousSettingsDaoImpl.getConverters(AnonymousSettingsDaoImpl.this);
                final EventSettings _settings = entity.getSettings();
                String _tmp;
                if (_settings != null) {
                    // Settings are stored as Moshi JSON text; a null settings object skips
                    // encoding and is bound as SQL NULL below.
                    _tmp = _converters.moshi.adapter(EventSettings.class).toJson(_settings);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }

            }

            @Override
            public String createQuery() {
                // If the new row conflicts with a stored row on a unique or primary key, SQLite
                // deletes the old row and inserts this one, so a second write for the same key
                // replaces it instead of failing.
                return "INSERT OR REPLACE INTO `anonymous_settings` (`eventId`,`settings`) VALUES (?,?)";
            }
        };
        this.deleteAdapter = new AnonymousSettingsDeleteAdapter(database);
    }

    // Lazily fetches the type converter instance registered on the database.
    public static RoomConverters getConverters(final AnonymousSettingsDaoImpl dao) {
        // The lock stops concurrent callers, such as a suspending query and a LiveData refresh,
        // from each fetching and storing the converter.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(RoomConverters.class);
            }
            return dao.converters;
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // true runs the callable inside a transaction; the returned Object is either the Unit
        // result or the coroutine suspension marker, as with any suspend function called from
        // Java.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The shared statement is handed out here and must go back through release, which
                // the finally block does even when the delete throws.
                final SupportSQLiteStatement _stmt = AnonymousSettingsDaoImpl.this.deleteAdapter.acquire();
                AnonymousSettingsDaoImpl.this.database.beginTransaction();

                try {
                    _stmt.execute();
                    // Without this mark endTransaction rolls back, so an exception from execute
                    // leaves the table as it was.
                    AnonymousSettingsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AnonymousSettingsDaoImpl.this.database.endTransaction();
                    AnonymousSettingsDaoImpl.this.deleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getSettings(final long eventId, final Continuation<? super AnonymousSettings> continuation) {
        final int _argCount = 1;
        // Pooled query object; this one-shot path returns it to the pool in the finally block once
        // the cursor is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1", _argCount);
        final int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, true, _cancellationSignal, new Callable<AnonymousSettings>() {
            public AnonymousSettings call() {
                Cursor _cursor = AnonymousSettingsDaoImpl.this.database.query(_statement);

                AnonymousSettings _result;
                readRow: {
                    try {
                        // Columns are found by name, so the order of SELECT * does not matter; a
                        // missing column throws.
                        int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                        int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                        // False on an empty result, so an unknown event id leaves _result null and
                        // the call resumes with null.
                        boolean _tmp = _cursor.moveToFirst();
                        _result = null;
                        if (_tmp) {
                            long _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                            String _tmpSettings;
                            if (_cursor.isNull(_cursorIndexOfSettings)) {
                                _tmpSettings = null;
                            } else {
                                _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
                            }

                            final EventSettings _tmpSettings1;
                            // The stored text, which may be null, is turned back into
                            // EventSettings by the shared converter.
                            _tmpSettings1 = AnonymousSettingsDaoImpl.getConverters(AnonymousSettingsDaoImpl.this).toEventSettings(_tmpSettings);
                            _result = new AnonymousSettings(_tmpEventId, _tmpSettings1);
                            // Leaves the labelled block after the finally clause has run, reaching
                            // the last return with the row just built.
                            break readRow;
                        }
                    } finally {
                        // Runs on every path, so the cursor is closed and the query returned to
                        // the pool even if decoding throws.
                        _cursor.close();
                        _statement.release();
                    }

                    return _result;
                }

                return _result;
            }
        }, continuation);
    }

    @Override
    public Object insert(final AnonymousSettings entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                AnonymousSettingsDaoImpl.this.database.beginTransaction();

                try {
                    // The adapter acquires its statement, calls bind with this entity, executes
                    // the insert and releases the statement.
                    AnonymousSettingsDaoImpl.this.insertionAdapter.insert(entity);
                    AnonymousSettingsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AnonymousSettingsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<AnonymousSettings> observeSettings(long eventId) {
        final int _argCount = 1;
        // Unlike in getSettings, this query object outlives each run because the LiveData
        // re-executes it on every refresh; it is released only in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM anonymous_settings WHERE eventId=? LIMIT 1", _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        // The callable runs while the LiveData has active observers and again after each write to
        // anonymous_settings, emitting null while no row matches the id.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"anonymous_settings"}, new Callable<AnonymousSettings>() {
            public AnonymousSettings call() {
                Cursor _cursor = AnonymousSettingsDaoImpl.this.database.query(_statement);

                AnonymousSettings _result;
                readRow: {
                    try {
                        int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                        int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
                        boolean _tmp = _cursor.moveToFirst();
                        _result = null;
                        if (_tmp) {
                            long _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                            String _tmpSettings;
                            if (_cursor.isNull(_cursorIndexOfSettings)) {
                                _tmpSettings = null;
                            } else {
                                _tmpSettings = _cursor.getString(_cursorIndexOfSettings);
                            }

                            final EventSettings _tmpSettings1;
                            _tmpSettings1 = AnonymousSettingsDaoImpl.getConverters(AnonymousSettingsDaoImpl.this).toEventSettings(_tmpSettings);
                            _result = new AnonymousSettings(_tmpEventId, _tmpSettings1);
                            break readRow;
                        }
                    } finally {
                        // Only the cursor is closed; the bound statement must stay usable for the
                        // next refresh.
                        _cursor.close();
                    }

                    return _result;
                }

                return _result;
            }

            @Override
            public void finalize() {
                // Returns the query to the pool only when the callable is garbage-collected, after
                // the LiveData that holds it is gone.
                _statement.release();
            }
        });
    }
}
