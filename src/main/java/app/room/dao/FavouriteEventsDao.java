/*
 * Stores and reads one cached row of favourite events in the favourite_events_cache table, where
 * the event list is kept as a single JSON text column. insertFavouriteEvents hands the entity to
 * insertAdapter, whose d method binds the id and the Moshi-encoded list to the INSERT OR REPLACE
 * placeholders. Reads come as a one-shot suspend query (getFavouriteEvents) or as LiveData
 * (observeFavouriteEvents). Both read the first row of a LIMIT 1 query and decode the list with
 * the converters. The converters field is filled lazily, and the write and read paths share it
 * through getConverters.
 */
package app.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import i1.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import fd.RoomConverters;

import app.room.entity.FavouriteEventsEntity;

import nu.veldezo.event_core.data.model.Event;
import androidx.room.CoroutinesRoom;
import com.squareup.moshi.Types;

public final class FavouriteEventsDao implements FavouriteEventsCacheDao {
    /**
     * Every statement, cursor and CoroutinesRoom call in this class runs against this database,
     * and it is also where the converters come from.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor. Its b supplies the SQL, and its d binds one
     * FavouriteEventsEntity per call.
     */
    public final i1.g_2 insertAdapter;

    /**
     * Null until the first getConverters call, and written only inside getConverters while the
     * dao's monitor is held.
     */
    public RoomConverters converters;

    public FavouriteEventsDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new i1.g_2(database) {
            @Override
            public final String b() {
                // INSERT OR REPLACE makes a second insert with an existing id overwrite that row
                // instead of failing.
                return "INSERT OR REPLACE INTO `favourite_events_cache` (`id`,`events`) VALUES (?,?)";
            }

            @Override
            public final void d(l1.f_2 statement, Object entity) {
                final FavouriteEventsEntity value = (FavouriteEventsEntity) entity;
                // Placeholder indices follow the column order in b: 1 is id and 2 is events.
                statement.g0(1, value.id);
                final RoomConverters _converters = getConverters(FavouriteEventsDao.this);
                final List<Event> _events = value.events;
                // The full List<Event> type is built so Moshi knows the element type and encodes
                // each element as an Event.
                final ParameterizedType _type = Types.newParameterizedType(List.class, Event.class);
                // A null list is stored as SQL NULL, not as JSON text. For example, a list of two
                // events becomes one JSON array string with two elements.
                final String _tmp = _events != null ? _converters.moshi.adapter(_type).toJson(_events) : null;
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
    public Object insertFavouriteEvents(final FavouriteEventsEntity events,
            Continuation<? super Unit> _continuation) {
        // true asks CoroutinesRoom to run the callable inside a transaction. The Continuation
        // parameter and the Object return are the Java form of a Kotlin suspend function, and
        // execute's result is returned as is.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // c is called before the try, so m in finally only runs once c has returned. q is
                // reached only when f completes, so if f throws, m runs without q.
                FavouriteEventsDao.this.database.c();
                try {
                    insertAdapter.f(events);
                    FavouriteEventsDao.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    FavouriteEventsDao.this.database.m();
                }
            }
        }, _continuation);
    }

    @Override
    public Object getFavouriteEvents(Continuation<? super FavouriteEventsEntity> _continuation) {
        // A fresh statement is made for each call, and it is passed to g in the finally below once
        // this single query is done.
        final i1.q_2 statement = i1.q_2.e("SELECT * FROM favourite_events_cache LIMIT 1", 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means this plain read runs without a transaction. The CancellationSignal is handed
        // to execute alongside the callable.
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<FavouriteEventsEntity>() {
            @Override
            public FavouriteEventsEntity call() throws Exception {
                final Cursor _cursor = FavouriteEventsDao.this.database.p(statement);
                try {
                    // These two ints are the column indices for the Cursor reads below, looked up
                    // by column name once per run.
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfEvents = k1.b_2.a(_cursor, "events");
                    final FavouriteEventsEntity _result;
                    // LIMIT 1 yields at most one row. On an empty table moveToFirst is false and
                    // the result is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final List<Event> _tmpEvents;
                        final String _tmp;
                        // The column is checked with isNull first, so a NULL events column reaches
                        // eventsFromJson as null.
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvents);
                        }
                        _tmpEvents = getConverters(FavouriteEventsDao.this).eventsFromJson(_tmp);
                        _result = new FavouriteEventsEntity(_tmpId,_tmpEvents);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before g, and both run even when decoding throws.
                    _cursor.close();
                    statement.g();
                }
            }
        }, _continuation);
    }

    @Override
    public LiveData<FavouriteEventsEntity> observeFavouriteEvents() {
        // Unlike getFavouriteEvents, this statement is built once and reused by every rerun of
        // call(), so g is deferred to finalize instead of a finally block.
        final i1.q_2 statement = i1.q_2.e("SELECT * FROM favourite_events_cache LIMIT 1", 0);
        // The table array names favourite_events_cache, the only table the query reads.
        return this.database.e.c(new String[]{"favourite_events_cache"}, new Callable<FavouriteEventsEntity>() {
            @Override
            public FavouriteEventsEntity call() throws Exception {
                final Cursor _cursor = FavouriteEventsDao.this.database.p(statement);
                try {
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfEvents = k1.b_2.a(_cursor, "events");
                    final FavouriteEventsEntity _result;
                    // Same one-row mapping as getFavouriteEvents: when there is no row, the
                    // LiveData value is null.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final List<Event> _tmpEvents;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfEvents)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfEvents);
                        }
                        _tmpEvents = getConverters(FavouriteEventsDao.this).eventsFromJson(_tmp);
                        _result = new FavouriteEventsEntity(_tmpId,_tmpEvents);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here, because the statement must survive for the
                    // next run.
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // Runs when the callable object is finalized. This is the only place the shared
                // statement reaches g.
                statement.g();
            }
        });
    }

    // Lazily obtains the database's type converters.
    public static RoomConverters getConverters(FavouriteEventsDao dao) {
        RoomConverters result;
        // Locking on the dao makes concurrent first calls agree: a second caller sees the stored
        // instance and does not call j again.
        synchronized (dao) {
            if (dao.converters == null) {
                // If j returns null, the field stays null and the next call asks again.
                dao.converters = dao.database.j(RoomConverters.class);
            }
            result = dao.converters;
        }
        return result;
    }
}
