/*
 * Manages sponsor categories in the sponsor_category table. Each row holds an id, a title, the
 * category's sponsors as JSON text, and a description. insertSponsorCategories inserts or replaces
 * a whole list, deleteSponsorCategoriesNotIn removes rows whose id is absent from a given list,
 * and clearSponsorCategories empties the table through SponsorCategoryDeleteAll.
 * observeSponsorCategories returns LiveData of every row, decoding the sponsor lists with Moshi.
 * Encoding and decoding both use the lazily loaded converters from getConverters.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import i1.RoomDatabase;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import fd.RoomConverters;

import nu.veldezo.event_core.data.model.Sponsor;
import nu.veldezo.event_core.data.model.SponsorCategory;
import androidx.room.CoroutinesRoom;
import com.squareup.moshi.Types;

public final class SponsorCategoryDaoImpl implements SponsorCategoryDao {
    public final RoomDatabase database;

    /**
     * Built in the constructor. Its SQL turns an id of 0 into NULL, and its d binds one
     * SponsorCategory per row.
     */
    public final i1.g_2 insertAdapter;

    /**
     * Wraps the DELETE FROM sponsor_category statement. clearSponsorCategories calls a on it to
     * get a statement and later passes that statement to c.
     */
    public final SponsorCategoryDeleteAll deleteAdapter;

    public RoomConverters converters;

    public SponsorCategoryDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new i1.g_2(database) {
            @Override
            public final String b() {
                // nullif(?, 0) turns a bound id of 0 into NULL. For example, a category with id 0
                // is written with a NULL id, while id 7 is written as 7. The other three
                // placeholders are bound as they are.
                return "INSERT OR REPLACE INTO `sponsor_category` (`id`,`title`,`items`,`description`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public final void d(l1.f_2 statement, Object entity) {
                final SponsorCategory value = (SponsorCategory) entity;
                statement.g0(1, value.id);
                if (value.title == null) {
                    statement.N(2);
                } else {
                    statement.z(2, value.title);
                }
                final RoomConverters _converters = getConverters(SponsorCategoryDaoImpl.this);
                final List<Sponsor> _items = value.items;
                final ParameterizedType _type = Types.newParameterizedType(List.class, Sponsor.class);
                // A null sponsor list is stored as SQL NULL. Otherwise Moshi encodes it with the
                // full List<Sponsor> type, so each element goes through the Sponsor adapter.
                final String _tmp = _items != null ? _converters.moshi.adapter(_type).toJson(_items) : null;
                if (_tmp == null) {
                    statement.N(3);
                } else {
                    statement.z(3, _tmp);
                }
                if (value.description == null) {
                    statement.N(4);
                } else {
                    statement.z(4, value.description);
                }
            }
        };
        this.deleteAdapter = new SponsorCategoryDeleteAll(database);
    }

    @Override
    public Object clearSponsorCategories(Continuation<? super Unit> _continuation) {
        // true makes CoroutinesRoom run the delete inside a transaction.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement comes from deleteAdapter.a before c. In finally it is handed to
                // deleteAdapter.c after m, even when F throws.
                final l1.f_2 _stmt = deleteAdapter.a();
                SponsorCategoryDaoImpl.this.database.c();
                try {
                    _stmt.F();
                    SponsorCategoryDaoImpl.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    SponsorCategoryDaoImpl.this.database.m();
                    deleteAdapter.c(_stmt);
                }
            }
        }, _continuation);
    }

    @Override
    public Object insertSponsorCategories(final List<SponsorCategory> categories,
            Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SponsorCategoryDaoImpl.this.database.c();
                try {
                    // The whole list goes to e in one call within a single c, q, m sequence. If e
                    // throws part way, m runs without q.
                    insertAdapter.e(categories);
                    SponsorCategoryDaoImpl.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    SponsorCategoryDaoImpl.this.database.m();
                }
            }
        }, _continuation);
    }

    @Override
    public Object deleteSponsorCategoriesNotIn(final List<Long> ids,
            Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The placeholder count follows the list size. For ids [3, 7] the SQL becomes
                // DELETE FROM sponsor_category WHERE id NOT IN (?,?), which deletes every row
                // except ids 3 and 7.
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM sponsor_category WHERE id NOT IN (");
                // An empty list gives NOT IN (), which SQLite accepts and treats as true for every
                // row, so every category is deleted.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is obtained from database.d on each call because its text changes
                // with ids.size().
                final l1.f_2 _stmt = database.d(_sql);
                // Arguments are bound from index 1 in list order. A null element is bound with N
                // and every other element with g0.
                int _argIndex = 1;
                for (Long _item : ids) {
                    if (_item == null) {
                        _stmt.N(_argIndex);
                    } else {
                        _stmt.g0(_argIndex, _item);
                    }
                    _argIndex ++;
                }
                // All binding happens before c, so only F and q fall between c and m.
                SponsorCategoryDaoImpl.this.database.c();
                try {
                    _stmt.F();
                    SponsorCategoryDaoImpl.this.database.q();
                    return Unit.INSTANCE;
                } finally {
                    SponsorCategoryDaoImpl.this.database.m();
                }
            }
        }, _continuation);
    }

    @Override
    public LiveData<List<SponsorCategory>> observeSponsorCategories() {
        // There is no LIMIT, so every row is read.
        final i1.q_2 statement = i1.q_2.e("SELECT * FROM sponsor_category", 0);
        return this.database.e.c(new String[]{"sponsor_category"}, new Callable<List<SponsorCategory>>() {
            @Override
            public List<SponsorCategory> call() throws Exception {
                final Cursor _cursor = SponsorCategoryDaoImpl.this.database.p(statement);
                try {
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfTitle = k1.b_2.a(_cursor, "title");
                    final int _cursorIndexOfItems = k1.b_2.a(_cursor, "items");
                    final int _cursorIndexOfDescription = k1.b_2.a(_cursor, "description");
                    // Capacity is taken from the row count up front. An empty table returns an
                    // empty list, never null.
                    final List<SponsorCategory> _result = new ArrayList<SponsorCategory>(_cursor.getCount());
                    // moveToNext from the cursor's starting position visits each row once.
                    while (_cursor.moveToNext()) {
                        final SponsorCategory _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final List<Sponsor> _tmpItems;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfItems)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfItems);
                        }
                        // getConverters is called for each row but returns the cached instance
                        // after the first call.
                        final RoomConverters _converters = getConverters(SponsorCategoryDaoImpl.this);
                        final ParameterizedType _type = Types.newParameterizedType(List.class, Sponsor.class);
                        // A NULL items column gives a null sponsor list. Otherwise the JSON is
                        // decoded with the same List<Sponsor> type used for writing.
                        _tmpItems = _tmp != null ? (List<Sponsor>) _converters.moshi.adapter(_type).fromJson(_tmp) : null;
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        _item = new SponsorCategory(_tmpId,_tmpTitle,_tmpItems,_tmpDescription);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public final void finalize() {
                // This statement has no arguments and is shared by all reruns, so it reaches g
                // only when the callable is finalized.
                statement.g();
            }
        });
    }

    // Lazily obtains the database's type converters.
    public static RoomConverters getConverters(SponsorCategoryDaoImpl dao) {
        RoomConverters result;
        synchronized (dao) {
            if (dao.converters == null) {
                // Filled once under the dao lock, then reused by both the insert binder and the
                // read loop.
                dao.converters = dao.database.j(RoomConverters.class);
            }
            result = dao.converters;
        }
        return result;
    }
}
