/*
 * Caches a JSON-encoded list of Poi for each event and race pair in poi_cache. insert binds the
 * three columns to an INSERT OR REPLACE inside a transaction, and deleteAll empties the table with
 * a shared DELETE statement. observeCache returns LiveData that re-runs a lookup by race and event
 * id whenever poi_cache changes. The list goes through the Moshi instance held by the lazily
 * fetched RoomConverters, with a List<Poi> type built on each call so Moshi knows the element
 * type.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import fd.RoomConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import nu.veldezo.event_core.data.model.Poi;
import nu.veldezo.event_core.data.model.PoiCache;

public final class PoiCacheDaoImpl implements PoiCacheDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by insert; it holds the INSERT OR REPLACE text and
     * binds each entity.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;
    /**
     * Null until getConverters first runs; guarded by the lock on this object.
     */
    public RoomConverters converters;

    public PoiCacheDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<PoiCache>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PoiCache entity) {
                // Indexes follow the createQuery column order: 1 eventId, 2 raceId, 3 pois.
                statement.bindLong(1, entity.getEventId());
                statement.bindLong(2, entity.getRaceId());
                final RoomConverters _converters = PoiCacheDaoImpl.getConverters(PoiCacheDaoImpl.this);
                final List<Poi> _pois = entity.getPois();
                // Generic types are erased at runtime, so List<Poi> is built explicitly; an
                // adapter for a bare List would not know its elements are Poi.
                final ParameterizedType _type = Types.newParameterizedType(List.class, Poi.class);
                String _tmp;
                if (_pois != null) {
                    // A null list skips encoding and becomes SQL NULL below, while an empty list
                    // is still encoded as an empty JSON array.
                    _tmp = _converters.moshi.adapter(_type).toJson(_pois);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }

            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is deleted and replaced, so
                // rewriting a cached entry overwrites its list.
                return "INSERT OR REPLACE INTO `poi_cache` (`eventId`,`raceId`,`pois`) VALUES (?,?,?)";
            }
        };
        this.deleteAdapter = new PoiCacheDeleteAdapter(database);
    }

    // Lazily fetches the type converter instance registered on the database.
    public static RoomConverters getConverters(final PoiCacheDaoImpl dao) {
        // Locking on the DAO lets threads that bind and read concurrently share one fetch of the
        // converter.
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(RoomConverters.class);
            }
            return dao.converters;
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The shared statement must be released after use, which the finally block does
                // even if the delete throws.
                final SupportSQLiteStatement _stmt = PoiCacheDaoImpl.this.deleteAdapter.acquire();
                PoiCacheDaoImpl.this.database.beginTransaction();

                try {
                    _stmt.execute();
                    // Without this mark endTransaction rolls back, so a failed delete leaves the
                    // cache untouched.
                    PoiCacheDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PoiCacheDaoImpl.this.database.endTransaction();
                    PoiCacheDaoImpl.this.deleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final PoiCache entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                PoiCacheDaoImpl.this.database.beginTransaction();

                try {
                    // The adapter acquires its statement, binds this entity through bind, executes
                    // and releases it.
                    PoiCacheDaoImpl.this.insertionAdapter.insert(entity);
                    PoiCacheDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PoiCacheDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<PoiCache> observeCache(long raceId, long eventId) {
        final int _argCount = 2;
        // raceId binds to index 1 and eventId to index 2, following the ? order in the WHERE
        // clause; swapping them would match the wrong row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM poi_cache WHERE raceId=? AND eventId=? LIMIT 1", _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, raceId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, eventId);
        // The LiveData re-runs the callable while observed and after each write to poi_cache,
        // emitting null when no row matches the pair.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"poi_cache"}, new Callable<PoiCache>() {
            public PoiCache call() throws Exception {
                Cursor _cursor = PoiCacheDaoImpl.this.database.query(_statement);

                PoiCache _result;
                readRow: {
                    try {
                        int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                        int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
                        int _cursorIndexOfPois = CursorUtil.getColumnIndexOrThrow(_cursor, "pois");
                        // False on an empty result, leaving _result null.
                        boolean _tmp = _cursor.moveToFirst();
                        _result = null;
                        if (_tmp) {
                            long _tmpEventId = _cursor.getLong(_cursorIndexOfEventId);
                            long _tmpRaceId = _cursor.getLong(_cursorIndexOfRaceId);
                            String _tmpPois;
                            if (_cursor.isNull(_cursorIndexOfPois)) {
                                _tmpPois = null;
                            } else {
                                _tmpPois = _cursor.getString(_cursorIndexOfPois);
                            }

                            final RoomConverters _converters = PoiCacheDaoImpl.getConverters(PoiCacheDaoImpl.this);
                            final ParameterizedType _type = Types.newParameterizedType(List.class, Poi.class);
                            List<Poi> _tmpPois1 = null;
                            // Only non-null text is decoded; a NULL pois column yields a PoiCache
                            // whose list is null.
                            if (_tmpPois != null) {
                                // An adapter built from a runtime Type is untyped, so its result
                                // is cast to List<Poi>.
                                _tmpPois1 = (List<Poi>) _converters.moshi.adapter(_type).fromJson(_tmpPois);
                            }
                            _result = new PoiCache(_tmpEventId, _tmpRaceId, _tmpPois1);
                            break readRow;
                        }
                    } finally {
                        // Only the cursor is closed; the statement stays bound for later
                        // refreshes.
                        _cursor.close();
                    }

                    return _result;
                }

                return _result;
            }

            @Override
            public void finalize() {
                // Returns the query to the pool once the callable is garbage-collected.
                _statement.release();
            }
        });
    }
}
