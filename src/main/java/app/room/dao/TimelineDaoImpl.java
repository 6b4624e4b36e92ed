/*
 * Caches the timeline in the timeline table as a row whose pagination, header, shortcuts and
 * updates are each stored as JSON text. insertTimeline hands the Timeline to insertAdapter, whose
 * d encodes each part and binds it to its column. observeTimeline reads the first row back as
 * LiveData and decodes each column, and clearTimeline empties the table through TimelineDeleteAll.
 * Pagination, header and updates use Moshi adapters directly, while shortcuts use the converters'
 * listShortcutsToJson and listShortcutsFromJson. All paths share the lazily loaded converters from
 * getConverters.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import i1.RoomDatabase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.lang.reflect.ParameterizedType;
import java.util.List;
import java.util.concurrent.Callable;

import fd.RoomConverters;

import nu.veldezo.event_core.data.model.ListShortcut;
import nu.veldezo.event_core.data.model.ListUpdate;
import nu.veldezo.event_core.data.model.Timeline;
import nu.veldezo.event_core.data.model.TimelineHeaderComponent;
import nu.veldezo.shared.data.model.Pagination;
import androidx.room.CoroutinesRoom;
import com.squareup.moshi.Types;

public final class TimelineDaoImpl implements TimelineDao {
    public final RoomDatabase database;

    /**
     * Built once. It binds the five timeline columns from one Timeline per call.
     */
    public final i1.g_2 insertAdapter;

    /**
     * Wraps DELETE FROM timeline. clearTimeline gets a statement from its a and later passes that
     * statement to its c.
     */
    public final TimelineDeleteAll deleteAdapter;

    public RoomConverters converters;

    public TimelineDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new i1.g_2(database) {
            @Override
            public final String b() {
                // Five placeholders in column order: id, pagination, header, shortcuts, updates.
                // INSERT OR REPLACE overwrites any row with the same id.
                return "INSERT OR REPLACE INTO `timeline` (`id`,`pagination`,`header`,`shortcuts`,`updates`) VALUES (?,?,?,?,?)";
            }

            @Override
            public final void d(l1.f_2 statement, Object entity) {
                final Timeline value = (Timeline) entity;
                statement.g0(1, value.id);
                final RoomConverters _converters = getConverters(TimelineDaoImpl.this);
                final Pagination _pagination = value.pagination;
                // Pagination is a single object, so it uses the plain class adapter, not a
                // parameterized List type. A null pagination is stored as SQL NULL.
                final String _tmp = _pagination != null ? _converters.moshi.adapter(Pagination.class).toJson(_pagination) : null;
                if (_tmp == null) {
                    statement.N(2);
                } else {
                    statement.z(2, _tmp);
                }
                // Each getConverters call returns the same cached instance, so all the converters
                // locals point to one object.
                final RoomConverters _converters_1 = getConverters(TimelineDaoImpl.this);
                final List<TimelineHeaderComponent> _header = value.header;
                // The element type TimelineHeaderComponent is spelled out so Moshi encodes each
                // header element with its own adapter.
                final ParameterizedType _headerType = Types.newParameterizedType(List.class, TimelineHeaderComponent.class);
                final String _tmp_1 = _header != null ? _converters_1.moshi.adapter(_headerType).toJson(_header) : null;
                if (_tmp_1 == null) {
                    statement.N(3);
                } else {
                    statement.z(3, _tmp_1);
                }
                // Shortcuts are encoded by listShortcutsToJson, the same call used for the list
                // shortcuts cache. A null result is written as SQL NULL.
                final String _tmp_2 = getConverters(TimelineDaoImpl.this).listShortcutsToJson(value.shortcuts);
                if (_tmp_2 == null) {
                    statement.N(4);
                } else {
                    statement.z(4, _tmp_2);
                }
                final RoomConverters _converters_3 = getConverters(TimelineDaoImpl.this);
                final List<ListUpdate> _updates = value.updates;
                final ParameterizedType _updatesType = Types.newParameterizedType(List.class, ListUpdate.class);
                // Updates follow the header pattern with List<ListUpdate>. An empty updates list
                // is stored as an empty JSON array, not NULL, because only a null list maps to
                // NULL.
                final String _tmp_3 = _updates != null ? _converters_3.moshi.adapter(_updatesType).toJson(_updates) : null;
                if (_tmp_3 == null) {
                    statement.N(5);
                } else {
                    statement.z(5, _tmp_3);
                }
            }
        };
        this.deleteAdapter = new TimelineDeleteAll(database);
    }

    @Override
    public Object clearTimeline(Continuation<? super Unit> _continuation) {
        // true makes CoroutinesRoom run the delete in a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // a is called before c. In finally, deleteAdapter.c gets the statement back after
                // m, whether or not F throws.
                final l1.f_2 _stmt = deleteAdapter.a();
                TimelineDaoImpl.this.database.c();
                try {
                    _stmt.F();
                    TimelineDaoImpl.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDaoImpl.this.database.m();
                    deleteAdapter.c(_stmt);
                }
            }
        }, _continuation);
    }

    @Override
    public Object insertTimeline(final Timeline timeline, Continuation<? super Unit> _continuation) {
        // true makes CoroutinesRoom wrap the insert in a transaction.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // q is reached only when f finishes without throwing, and m runs in every case
                // once c has returned.
                TimelineDaoImpl.this.database.c();
                try {
                    insertAdapter.f(timeline);
                    TimelineDaoImpl.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    TimelineDaoImpl.this.database.m();
                }
            }
        }, _continuation);
    }

    @Override
    public LiveData<Timeline> observeTimeline() {
        // Built once and reused by every rerun of call(). It reaches g only in finalize.
        final i1.q_2 statement = i1.q_2.e("SELECT * FROM timeline LIMIT 1", 0);
        return this.database.e.c(new String[]{"timeline"}, new Callable<Timeline>() {
            @Override
            public Timeline call() throws Exception {
                final Cursor _cursor = TimelineDaoImpl.this.database.p(statement);
                try {
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfPagination = k1.b_2.a(_cursor, "pagination");
                    final int _cursorIndexOfHeader = k1.b_2.a(_cursor, "header");
                    final int _cursorIndexOfShortcuts = k1.b_2.a(_cursor, "shortcuts");
                    final int _cursorIndexOfUpdates = k1.b_2.a(_cursor, "updates");
                    final Timeline _result;
                    // LIMIT 1 yields at most one row. An empty table gives a null LiveData value.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final Pagination _tmpPagination;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPagination)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPagination);
                        }
                        final RoomConverters _converters = getConverters(TimelineDaoImpl.this);
                        // Each JSON column is decoded with the same type it was written with. A
                        // NULL column gives a null field and skips Moshi.
                        _tmpPagination = _tmp != null ? (Pagination) _converters.moshi.adapter(Pagination.class).fromJson(_tmp) : null;
                        final List<TimelineHeaderComponent> _tmpHeader;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfHeader)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfHeader);
                        }
                        final RoomConverters _converters_1 = getConverters(TimelineDaoImpl.this);
                        final ParameterizedType _headerType = Types.newParameterizedType(List.class, TimelineHeaderComponent.class);
                        _tmpHeader = _tmp_1 != null ? (List<TimelineHeaderComponent>) _converters_1.moshi.adapter(_headerType).fromJson(_tmp_1) : null;
                        final List<ListShortcut> _tmpShortcuts;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfShortcuts)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfShortcuts);
                        }
                        // Shortcuts decode through listShortcutsFromJson, which receives null for
                        // a NULL column.
                        _tmpShortcuts = getConverters(TimelineDaoImpl.this).listShortcutsFromJson(_tmp_2);
                        final List<ListUpdate> _tmpUpdates;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfUpdates)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfUpdates);
                        }
                        final RoomConverters _converters_3 = getConverters(TimelineDaoImpl.this);
                        final ParameterizedType _updatesType = Types.newParameterizedType(List.class, ListUpdate.class);
                        _tmpUpdates = _tmp_3 != null ? (List<ListUpdate>) _converters_3.moshi.adapter(_updatesType).fromJson(_tmp_3) : null;
                        // Constructor order is id, pagination, header, shortcuts, updates,
                        // matching the read order above.
                        _result = new Timeline(_tmpId,_tmpPagination,_tmpHeader,_tmpShortcuts,_tmpUpdates);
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
                // This is the only place the shared statement reaches g.
                statement.g();
            }
        });
    }

    // Lazily obtains the database's type converters.
    public static RoomConverters getConverters(TimelineDaoImpl dao) {
        RoomConverters result;
        synchronized (dao) {
            if (dao.converters == null) {
                // Loaded once under the dao lock. The insert binder and the read path then share
                // that one instance.
                dao.converters = dao.database.j(RoomConverters.class);
            }
            result = dao.converters;
        }
        return result;
    }
}
