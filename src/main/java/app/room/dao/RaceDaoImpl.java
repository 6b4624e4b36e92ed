/*
 * Reads and writes rows of the SQLite race table as Race objects. The constructor builds two
 * binding adapters, one writing all thirteen columns of a Race with INSERT OR REPLACE and one
 * rewriting seven columns of a RaceEntity matched by id, plus the delete-all statement. Queries
 * fetch one race by id or all races by descending distance, either as LiveData or through a
 * Continuation, and decode each row column by column. Date, state, statistics, route and
 * timing-loop values pass through one RoomConverters instance that getConverters caches after its
 * first lookup, while the three enum columns use the switch helpers at the end.
 */
package app.room.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import i1.RoomDatabase;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import fd.RoomConverters;

import hd.RaceEntity;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import jd.Route;

import l1.f_2;

import nu.veldezo.event_core.data.model.PassingTriggerType;
import nu.veldezo.event_core.data.model.Race;
import nu.veldezo.event_core.data.model.RaceStartType;
import nu.veldezo.event_core.data.model.RaceState;
import nu.veldezo.event_core.data.model.RaceStats;
import nu.veldezo.event_core.data.model.Sport;
import nu.veldezo.event_core.data.model.TimingLoop;
import androidx.room.CoroutinesRoom;

/**
 * Each write method calls database.c() before its SQL, reaches database.q() only after the SQL
 * finishes without throwing, and calls database.m() from a finally block; new write methods here
 * follow that same order.
 */
public final class RaceDaoImpl implements RaceDao {

    /**
     * Shared by every query and write in this class, and also the source from which getConverters
     * obtains the RoomConverters instance.
     */
    public final RoomDatabase database;
    /**
     * Writes a complete Race; insert uses it for one race and insertAll for a list.
     */
    public final i1.g_2 raceInsertAdapter;
    /**
     * Binds a RaceEntity, not a Race, and sets only id, name, start, distance, state, route and
     * timelines, so sport, start type, statistics, register URL, trigger type and average speed
     * keep their stored values across an update.
     */
    public final i1.g_2 raceUpdateAdapter;
    public final DeleteAllRacesStatement deleteAllStatement;
    /**
     * Filled by getConverters under a lock on this instance; null until the first lookup succeeds.
     */
    public RoomConverters converters;

    public RaceDaoImpl(final RoomDatabase database) {
        this.database = database;
        // The thirteen placeholders in the SQL below are filled by d in column-list order, so
        // index 1 is id and index 13 is average_speed; a new column has to be added to the list
        // and to d at the same position.
        this.raceInsertAdapter = new i1.g_2(database) {
            @Override
            public String b() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts with the
                // new one on a uniqueness constraint and then insert, so writing a race that
                // clashes with a stored row overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `race` (`id`,`name`,`start`,`distance`,`state`,`sport`,`start_type`,`statistics`,`route`,`timelines`,`register_url`,`trigger_type`,`average_speed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final f_2 statement, final Object o) {
                // The cast means only Race objects can be passed to this adapter; any other type
                // fails here with ClassCastException.
                final Race entity = (Race) o;
                statement.g0(1, entity.id);
                // Each nullable text field takes the N branch when null and z with its value
                // otherwise; id, distance and average speed are bound with no null check at all.
                if (entity.name == null) {
                    statement.N(2);
                } else {
                    statement.z(2, entity.name);
                }
                // The null test runs on the converter's output, not on entity.start, so whatever
                // zonedDateTimeToString returns decides between N(3) and z(3, ...); state at index
                // 5 works the same way.
                final String _tmp = getConverters(RaceDaoImpl.this).zonedDateTimeToString(entity.start);
                if (_tmp == null) {
                    statement.N(3);
                } else {
                    statement.z(3, _tmp);
                }
                statement.P(4, entity.distance);
                final String _tmp_1 = getConverters(RaceDaoImpl.this).raceStateToString(entity.state);
                if (_tmp_1 == null) {
                    statement.N(5);
                } else {
                    statement.z(5, _tmp_1);
                }
                // Sport, start type and trigger type are tested for null before conversion because
                // a Java switch on a null enum throws NullPointerException inside the enumToString
                // helpers.
                if (entity.sport == null) {
                    statement.N(6);
                } else {
                    final String _tmp_2 = __Sport_enumToString(entity.sport);
                    if (_tmp_2 == null) {
                        statement.N(6);
                    } else {
                        statement.z(6, _tmp_2);
                    }
                }
                if (entity.startType == null) {
                    statement.N(7);
                } else {
                    final String _tmp_3 = __RaceStartType_enumToString(entity.startType);
                    if (_tmp_3 == null) {
                        statement.N(7);
                    } else {
                        statement.z(7, _tmp_3);
                    }
                }
                final RoomConverters _converters = getConverters(RaceDaoImpl.this);
                final String _tmp_4;
                // Statistics and route are turned into JSON by a Moshi adapter taken from the
                // converters' moshi field on every bind; a null field skips Moshi, yields a null
                // string and so goes to N(8), or N(9) for the route.
                if (entity.statistics != null) {
                    _tmp_4 = _converters.moshi.adapter(RaceStats.class).toJson(entity.statistics);
                } else {
                    _tmp_4 = null;
                }
                if (_tmp_4 == null) {
                    statement.N(8);
                } else {
                    statement.z(8, _tmp_4);
                }
                final RoomConverters _converters_1 = getConverters(RaceDaoImpl.this);
                final String _tmp_5;
                if (entity.route != null) {
                    _tmp_5 = _converters_1.moshi.adapter(Route.class).toJson(entity.route);
                } else {
                    _tmp_5 = null;
                }
                if (_tmp_5 == null) {
                    statement.N(9);
                } else {
                    statement.z(9, _tmp_5);
                }
                // Timing loops get no null check here, so timingLoopsToString receives
                // entity.timelines exactly as stored on the Race, null included.
                final String _tmp_6 = getConverters(RaceDaoImpl.this).timingLoopsToString(entity.timelines);
                if (_tmp_6 == null) {
                    statement.N(10);
                } else {
                    statement.z(10, _tmp_6);
                }
                if (entity.registerUrl == null) {
                    statement.N(11);
                } else {
                    statement.z(11, entity.registerUrl);
                }
                if (entity.triggerType == null) {
                    statement.N(12);
                } else {
                    final String _tmp_7 = __PassingTriggerType_enumToString(entity.triggerType);
                    if (_tmp_7 == null) {
                        statement.N(12);
                    } else {
                        statement.z(12, _tmp_7);
                    }
                }
                statement.P(13, entity.averageSpeed);
            }
        };
        // Eight placeholders: the seven SET values followed by the WHERE id, which is why d binds
        // entity.id twice, at 1 and 8; setting id to the value it is matched on leaves the key
        // unchanged.
        this.raceUpdateAdapter = new i1.g_2(database) {
            @Override
            public String b() {
                // With UPDATE OR ABORT, SQLite backs out this statement's changes and reports an
                // error if the new values break a constraint, such as colliding with a unique
                // column of another row.
                return "UPDATE OR ABORT `race` SET `id` = ?,`name` = ?,`start` = ?,`distance` = ?,`state` = ?,`route` = ?,`timelines` = ? WHERE `id` = ?";
            }

            @Override
            public void d(final f_2 statement, final Object o) {
                // Unlike the insert adapter this one casts to RaceEntity, so update must be handed
                // that type; the route is again serialized with Moshi, but it lands at index 6
                // here instead of 9.
                final RaceEntity entity = (RaceEntity) o;
                statement.g0(1, entity.id);
                if (entity.name == null) {
                    statement.N(2);
                } else {
                    statement.z(2, entity.name);
                }
                final String _tmp = getConverters(RaceDaoImpl.this).zonedDateTimeToString(entity.start);
                if (_tmp == null) {
                    statement.N(3);
                } else {
                    statement.z(3, _tmp);
                }
                statement.P(4, entity.distance);
                final String _tmp_1 = getConverters(RaceDaoImpl.this).raceStateToString(entity.state);
                if (_tmp_1 == null) {
                    statement.N(5);
                } else {
                    statement.z(5, _tmp_1);
                }
                final RoomConverters _converters = getConverters(RaceDaoImpl.this);
                final String _tmp_2;
                if (entity.route != null) {
                    _tmp_2 = _converters.moshi.adapter(Route.class).toJson(entity.route);
                } else {
                    _tmp_2 = null;
                }
                if (_tmp_2 == null) {
                    statement.N(6);
                } else {
                    statement.z(6, _tmp_2);
                }
                final String _tmp_3 = getConverters(RaceDaoImpl.this).timingLoopsToString(entity.timelines);
                if (_tmp_3 == null) {
                    statement.N(7);
                } else {
                    statement.z(7, _tmp_3);
                }
                // The WHERE key; a RaceEntity whose id is not stored matches no row, so the UPDATE
                // changes nothing.
                statement.g0(8, entity.id);
            }
        };
        // One statement object per DAO; deleteAll calls its a() at the start of each run and hands
        // the result back to its c() in a finally.
        this.deleteAllStatement = new DeleteAllRacesStatement(database);
    }

    /**
     * Retrieve a race by its [id]
     *
     * @param id The race id
     * @return The race with the given [id] or null if it does not exist
     */
    @Override
    public LiveData<Race> getRaceLiveData(final long id) {
        final String _sql = "SELECT * FROM race WHERE id=?";
        // The 1 matches the single ? in the SQL, just as the list queries pass 0 for SQL with no
        // placeholders.
        final i1.q_2 _statement = i1.q_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.g0(_argIndex, id);
        // The table list names only race, the one table the SQL reads; the Callable below does the
        // actual reading.
        return this.database.e.c(new String[]{"race"}, new Callable<Race>() {
            @Override
            public Race call() throws Exception {
                // Each run opens a new cursor over the same bound statement and closes it in
                // finally, while the statement itself is given to g() only in finalize, so it
                // stays usable for every run of call().
                final Cursor _cursor = RaceDaoImpl.this.database.p(_statement);
                try {
                    // These ints are passed to the Cursor getters as column positions; they are
                    // found by column name, once per run, before any row is read, so they do not
                    // depend on the column order of SELECT *.
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = k1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfStart = k1.b_2.a(_cursor, "start");
                    final int _cursorIndexOfDistance = k1.b_2.a(_cursor, "distance");
                    final int _cursorIndexOfState = k1.b_2.a(_cursor, "state");
                    final int _cursorIndexOfSport = k1.b_2.a(_cursor, "sport");
                    final int _cursorIndexOfStartType = k1.b_2.a(_cursor, "start_type");
                    final int _cursorIndexOfStatistics = k1.b_2.a(_cursor, "statistics");
                    final int _cursorIndexOfRoute = k1.b_2.a(_cursor, "route");
                    final int _cursorIndexOfTimelines = k1.b_2.a(_cursor, "timelines");
                    final int _cursorIndexOfRegisterUrl = k1.b_2.a(_cursor, "register_url");
                    final int _cursorIndexOfTriggerType = k1.b_2.a(_cursor, "trigger_type");
                    final int _cursorIndexOfAverageSpeed = k1.b_2.a(_cursor, "average_speed");
                    final Race _result;
                    // Only the first row is read; when no race has this id the Callable returns
                    // null rather than throwing.
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final ZonedDateTime _tmpStart;
                        final String _tmp;
                        // Nullable text columns are checked with isNull before getString, and the
                        // possibly null string goes to the converter, which decides what a missing
                        // start becomes; state, statistics, route and timelines follow the same
                        // pattern.
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        _tmpStart = getConverters(RaceDaoImpl.this).stringToZonedDateTime(_tmp);
                        final double _tmpDistance;
                        // Read with getDouble and no isNull test, unlike the text columns;
                        // average_speed at the end of the row is read the same way.
                        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                        final RaceState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = getConverters(RaceDaoImpl.this).stringToRaceState(_tmp_1);
                        final Sport _tmpSport;
                        final String _tmp_2;
                        // sport, start_type and trigger_type skip the isNull test; the string goes
                        // straight to the stringToEnum helper, which maps null to null but throws
                        // IllegalArgumentException on unknown text, so one bad stored value makes
                        // the whole query fail.
                        _tmp_2 = _cursor.getString(_cursorIndexOfSport);
                        _tmpSport = __Sport_stringToEnum(RaceDaoImpl.this, _tmp_2);
                        final RaceStartType _tmpStartType;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfStartType);
                        _tmpStartType = __RaceStartType_stringToEnum(RaceDaoImpl.this, _tmp_3);
                        final RaceStats _tmpStatistics;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStatistics)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfStatistics);
                        }
                        _tmpStatistics = getConverters(RaceDaoImpl.this).stringToRaceStats(_tmp_4);
                        final Route _tmpRoute;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRoute)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
                        }
                        _tmpRoute = getConverters(RaceDaoImpl.this).stringToRoute(_tmp_5);
                        final List<TimingLoop> _tmpTimelines;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTimelines)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTimelines);
                        }
                        _tmpTimelines = getConverters(RaceDaoImpl.this).stringToTimingLoops(_tmp_6);
                        final String _tmpRegisterUrl;
                        if (_cursor.isNull(_cursorIndexOfRegisterUrl)) {
                            _tmpRegisterUrl = null;
                        } else {
                            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
                        }
                        final PassingTriggerType _tmpTriggerType;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfTriggerType);
                        _tmpTriggerType = __PassingTriggerType_stringToEnum(RaceDaoImpl.this, _tmp_7);
                        final double _tmpAverageSpeed;
                        _tmpAverageSpeed = _cursor.getDouble(_cursorIndexOfAverageSpeed);
                        // Arguments are positional and follow the column order of the insert
                        // adapter's SQL, from id through average speed.
                        _result = new Race(_tmpId, _tmpName, _tmpStart, _tmpDistance, _tmpState, _tmpSport, _tmpStartType, _tmpStatistics, _tmpRoute, _tmpTimelines, _tmpRegisterUrl, _tmpTriggerType, _tmpAverageSpeed);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // g() on the statement runs here, when the Callable is finalized, instead of in
            // call()'s finally as in getRace.
            @Override
            public void finalize() {
                _statement.g();
            }
        });
    }

    /**
     * Retrieve a race by its [id]
     *
     * @param id The race id
     * @return The race with the given [id] or null if it does not exist
     */
    @Override
    public Object getRace(final long id, final Continuation<? super Race> arg1) {
        final String _sql = "SELECT * FROM race WHERE id=?";
        final i1.q_2 _statement = i1.q_2.e(_sql, 1);
        int _argIndex = 1;
        _statement.g0(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false is passed for CoroutinesRoom.execute's in-transaction parameter, as in every read
        // here, while the write methods pass true; the result reaches the caller through the
        // Continuation.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Race>() {
            @Override
            public Race call() throws Exception {
                final Cursor _cursor = database.p(_statement);
                try {
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = k1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfStart = k1.b_2.a(_cursor, "start");
                    final int _cursorIndexOfDistance = k1.b_2.a(_cursor, "distance");
                    final int _cursorIndexOfState = k1.b_2.a(_cursor, "state");
                    final int _cursorIndexOfSport = k1.b_2.a(_cursor, "sport");
                    final int _cursorIndexOfStartType = k1.b_2.a(_cursor, "start_type");
                    final int _cursorIndexOfStatistics = k1.b_2.a(_cursor, "statistics");
                    final int _cursorIndexOfRoute = k1.b_2.a(_cursor, "route");
                    final int _cursorIndexOfTimelines = k1.b_2.a(_cursor, "timelines");
                    final int _cursorIndexOfRegisterUrl = k1.b_2.a(_cursor, "register_url");
                    final int _cursorIndexOfTriggerType = k1.b_2.a(_cursor, "trigger_type");
                    final int _cursorIndexOfAverageSpeed = k1.b_2.a(_cursor, "average_speed");
                    final Race _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final ZonedDateTime _tmpStart;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        _tmpStart = getConverters(RaceDaoImpl.this).stringToZonedDateTime(_tmp);
                        final double _tmpDistance;
                        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                        final RaceState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = getConverters(RaceDaoImpl.this).stringToRaceState(_tmp_1);
                        final Sport _tmpSport;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSport);
                        _tmpSport = __Sport_stringToEnum(RaceDaoImpl.this, _tmp_2);
                        final RaceStartType _tmpStartType;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfStartType);
                        _tmpStartType = __RaceStartType_stringToEnum(RaceDaoImpl.this, _tmp_3);
                        final RaceStats _tmpStatistics;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStatistics)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfStatistics);
                        }
                        _tmpStatistics = getConverters(RaceDaoImpl.this).stringToRaceStats(_tmp_4);
                        final Route _tmpRoute;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRoute)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
                        }
                        _tmpRoute = getConverters(RaceDaoImpl.this).stringToRoute(_tmp_5);
                        final List<TimingLoop> _tmpTimelines;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTimelines)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTimelines);
                        }
                        _tmpTimelines = getConverters(RaceDaoImpl.this).stringToTimingLoops(_tmp_6);
                        final String _tmpRegisterUrl;
                        if (_cursor.isNull(_cursorIndexOfRegisterUrl)) {
                            _tmpRegisterUrl = null;
                        } else {
                            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
                        }
                        final PassingTriggerType _tmpTriggerType;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfTriggerType);
                        _tmpTriggerType = __PassingTriggerType_stringToEnum(RaceDaoImpl.this, _tmp_7);
                        final double _tmpAverageSpeed;
                        _tmpAverageSpeed = _cursor.getDouble(_cursorIndexOfAverageSpeed);
                        _result = new Race(_tmpId, _tmpName, _tmpStart, _tmpDistance, _tmpState, _tmpSport, _tmpStartType, _tmpStatistics, _tmpRoute, _tmpTimelines, _tmpRegisterUrl, _tmpTriggerType, _tmpAverageSpeed);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Here g() follows the cursor close in the same finally, so the statement is
                    // released after this single read even if decoding throws.
                    _statement.g();
                }
            }
        }, arg1);
    }

    @Override
    public LiveData<List<Race>> getRacesLiveData() {
        // Descending distance puts the longest race first, so distances 42.2, 10 and 21.1 come
        // back as 42.2, 21.1, 10; ties have no defined order because there is no second sort key.
        final String _sql = "SELECT * FROM race ORDER BY distance DESC";
        final i1.q_2 _statement = i1.q_2.e(_sql, 0);
        return this.database.e.c(new String[]{"race"}, new Callable<List<Race>>() {
            @Override
            public List<Race> call() throws Exception {
                final Cursor _cursor = RaceDaoImpl.this.database.p(_statement);
                try {
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = k1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfStart = k1.b_2.a(_cursor, "start");
                    final int _cursorIndexOfDistance = k1.b_2.a(_cursor, "distance");
                    final int _cursorIndexOfState = k1.b_2.a(_cursor, "state");
                    final int _cursorIndexOfSport = k1.b_2.a(_cursor, "sport");
                    final int _cursorIndexOfStartType = k1.b_2.a(_cursor, "start_type");
                    final int _cursorIndexOfStatistics = k1.b_2.a(_cursor, "statistics");
                    final int _cursorIndexOfRoute = k1.b_2.a(_cursor, "route");
                    final int _cursorIndexOfTimelines = k1.b_2.a(_cursor, "timelines");
                    final int _cursorIndexOfRegisterUrl = k1.b_2.a(_cursor, "register_url");
                    final int _cursorIndexOfTriggerType = k1.b_2.a(_cursor, "trigger_type");
                    final int _cursorIndexOfAverageSpeed = k1.b_2.a(_cursor, "average_speed");
                    // Sized from getCount; an empty table gives an empty list, never null.
                    final List<Race> _result = new ArrayList<Race>(_cursor.getCount());
                    // A fresh cursor sits before the first row, so moveToNext visits every row
                    // once, in the ORDER BY order.
                    while (_cursor.moveToNext()) {
                        final Race _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final ZonedDateTime _tmpStart;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        _tmpStart = getConverters(RaceDaoImpl.this).stringToZonedDateTime(_tmp);
                        final double _tmpDistance;
                        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                        final RaceState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = getConverters(RaceDaoImpl.this).stringToRaceState(_tmp_1);
                        final Sport _tmpSport;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSport);
                        _tmpSport = __Sport_stringToEnum(RaceDaoImpl.this, _tmp_2);
                        final RaceStartType _tmpStartType;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfStartType);
                        _tmpStartType = __RaceStartType_stringToEnum(RaceDaoImpl.this, _tmp_3);
                        final RaceStats _tmpStatistics;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStatistics)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfStatistics);
                        }
                        _tmpStatistics = getConverters(RaceDaoImpl.this).stringToRaceStats(_tmp_4);
                        final Route _tmpRoute;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRoute)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
                        }
                        _tmpRoute = getConverters(RaceDaoImpl.this).stringToRoute(_tmp_5);
                        final List<TimingLoop> _tmpTimelines;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTimelines)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTimelines);
                        }
                        _tmpTimelines = getConverters(RaceDaoImpl.this).stringToTimingLoops(_tmp_6);
                        final String _tmpRegisterUrl;
                        if (_cursor.isNull(_cursorIndexOfRegisterUrl)) {
                            _tmpRegisterUrl = null;
                        } else {
                            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
                        }
                        final PassingTriggerType _tmpTriggerType;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfTriggerType);
                        _tmpTriggerType = __PassingTriggerType_stringToEnum(RaceDaoImpl.this, _tmp_7);
                        final double _tmpAverageSpeed;
                        _tmpAverageSpeed = _cursor.getDouble(_cursorIndexOfAverageSpeed);
                        _item = new Race(_tmpId, _tmpName, _tmpStart, _tmpDistance, _tmpState, _tmpSport, _tmpStartType, _tmpStatistics, _tmpRoute, _tmpTimelines, _tmpRegisterUrl, _tmpTriggerType, _tmpAverageSpeed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // As in getRaceLiveData, the statement is released only at finalization, not after
                // each run.
                _statement.g();
            }
        });
    }

    @Override
    public Object getRaces(final Continuation<? super List<Race>> arg1) {
        // Same ordering and row decoding as getRacesLiveData, but the list is delivered once
        // through the Continuation.
        final String _sql = "SELECT * FROM race ORDER BY distance DESC";
        final i1.q_2 _statement = i1.q_2.e(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Race>>() {
            @Override
            public List<Race> call() throws Exception {
                final Cursor _cursor = database.p(_statement);
                try {
                    final int _cursorIndexOfId = k1.b_2.a(_cursor, "id");
                    final int _cursorIndexOfName = k1.b_2.a(_cursor, "name");
                    final int _cursorIndexOfStart = k1.b_2.a(_cursor, "start");
                    final int _cursorIndexOfDistance = k1.b_2.a(_cursor, "distance");
                    final int _cursorIndexOfState = k1.b_2.a(_cursor, "state");
                    final int _cursorIndexOfSport = k1.b_2.a(_cursor, "sport");
                    final int _cursorIndexOfStartType = k1.b_2.a(_cursor, "start_type");
                    final int _cursorIndexOfStatistics = k1.b_2.a(_cursor, "statistics");
                    final int _cursorIndexOfRoute = k1.b_2.a(_cursor, "route");
                    final int _cursorIndexOfTimelines = k1.b_2.a(_cursor, "timelines");
                    final int _cursorIndexOfRegisterUrl = k1.b_2.a(_cursor, "register_url");
                    final int _cursorIndexOfTriggerType = k1.b_2.a(_cursor, "trigger_type");
                    final int _cursorIndexOfAverageSpeed = k1.b_2.a(_cursor, "average_speed");
                    final List<Race> _result = new ArrayList<Race>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Race _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final ZonedDateTime _tmpStart;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfStart)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfStart);
                        }
                        _tmpStart = getConverters(RaceDaoImpl.this).stringToZonedDateTime(_tmp);
                        final double _tmpDistance;
                        _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
                        final RaceState _tmpState;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfState)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfState);
                        }
                        _tmpState = getConverters(RaceDaoImpl.this).stringToRaceState(_tmp_1);
                        final Sport _tmpSport;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSport);
                        _tmpSport = __Sport_stringToEnum(RaceDaoImpl.this, _tmp_2);
                        final RaceStartType _tmpStartType;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfStartType);
                        _tmpStartType = __RaceStartType_stringToEnum(RaceDaoImpl.this, _tmp_3);
                        final RaceStats _tmpStatistics;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStatistics)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfStatistics);
                        }
                        _tmpStatistics = getConverters(RaceDaoImpl.this).stringToRaceStats(_tmp_4);
                        final Route _tmpRoute;
                        final String _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfRoute)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getString(_cursorIndexOfRoute);
                        }
                        _tmpRoute = getConverters(RaceDaoImpl.this).stringToRoute(_tmp_5);
                        final List<TimingLoop> _tmpTimelines;
                        final String _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTimelines)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getString(_cursorIndexOfTimelines);
                        }
                        _tmpTimelines = getConverters(RaceDaoImpl.this).stringToTimingLoops(_tmp_6);
                        final String _tmpRegisterUrl;
                        if (_cursor.isNull(_cursorIndexOfRegisterUrl)) {
                            _tmpRegisterUrl = null;
                        } else {
                            _tmpRegisterUrl = _cursor.getString(_cursorIndexOfRegisterUrl);
                        }
                        final PassingTriggerType _tmpTriggerType;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfTriggerType);
                        _tmpTriggerType = __PassingTriggerType_stringToEnum(RaceDaoImpl.this, _tmp_7);
                        final double _tmpAverageSpeed;
                        _tmpAverageSpeed = _cursor.getDouble(_cursorIndexOfAverageSpeed);
                        _item = new Race(_tmpId, _tmpName, _tmpStart, _tmpDistance, _tmpState, _tmpSport, _tmpStartType, _tmpStatistics, _tmpRoute, _tmpTimelines, _tmpRegisterUrl, _tmpTriggerType, _tmpAverageSpeed);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Released together with the cursor once the list is built or decoding has
                    // thrown.
                    _statement.g();
                }
            }
        }, arg1);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> arg0) {
        // Passes true for CoroutinesRoom.execute's in-transaction parameter, unlike the read
        // queries.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken before database.c() and given back to
                // deleteAllStatement.c only after database.m() in the finally, so it is returned
                // whether or not F() throws.
                final f_2 _stmt = deleteAllStatement.a();
                database.c();
                try {
                    // The SQL has no WHERE, so every race row is removed; an already empty table
                    // is no error, the statement simply affects no rows.
                    _stmt.F();
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.m();
                    deleteAllStatement.c(_stmt);
                }
            }
        }, arg0);
    }

    @Override
    public Object insertAll(final List<Race> races, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    // Every race in the list goes through the insert adapter between c() and q();
                    // if any one of them throws, q() is skipped and m() still runs in the finally.
                    raceInsertAdapter.e(races);
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.m();
                }
            }
        }, arg1);
    }

    @Override
    public Object deleteAllExcept(final List<Long> ids, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // For ids [3, 7, 9] the builder yields DELETE FROM race WHERE id NOT IN (?,?,?),
                // and the loop binds 3, 7 and 9 to indexes 1 to 3; rows with any other id are
                // removed.
                final StringBuilder _stringBuilder = new StringBuilder("DELETE FROM race WHERE id NOT IN (");
                // An empty list gives NOT IN (), which SQLite accepts and treats as true for every
                // row, so every race is deleted.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The SQL is built on every call because the placeholder count follows ids.size(),
                // so it cannot be prepared once like the delete-all statement.
                final f_2 _stmt = database.d(_sql);
                int _argIndex = 1;
                for (final Long _item : ids) {
                    // A null element takes N instead of g0; in SQL, id NOT IN (..., NULL) is never
                    // true, so one null in the list means no row is deleted.
                    if (_item == null) {
                        _stmt.N(_argIndex);
                    } else {
                        _stmt.g0(_argIndex, _item);
                    }
                    _argIndex++;
                }
                // Building and binding happen before database.c(), so a failure there comes before
                // the c(), q(), m() sequence begins.
                database.c();
                try {
                    _stmt.F();
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.m();
                }
            }
        }, arg1);
    }

    @Override
    public Object insertOrUpdateRace(final boolean updateExisting,
            final boolean deleteRemoved, final Race race,
            final Continuation<? super Unit> arg2) {
        // All of the logic lives in RaceDao.DefaultImpls; this passes the DAO itself along with
        // the arguments unchanged.
        return RaceDao.DefaultImpls.insertOrUpdateRace(this, updateExisting, deleteRemoved, race, arg2);
    }

    @Override
    public Object insertOrUpdateRaces(final boolean updateExisting,
            final List newRaces,
            final Continuation arg2) {
        // The literal true sits in the position that insertOrUpdateRace fills from its
        // deleteRemoved parameter, so this overload always requests that behaviour; newRaces and
        // the Continuation are raw types here.
        return RaceDao.DefaultImpls.insertOrUpdateRaces(this, updateExisting, true, newRaces, arg2);
    }

    @Override
    public Object insert(final Race race, final Continuation<? super Unit> arg1) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.c();
                try {
                    // Single-race counterpart of insertAll, bound by the same adapter and so
                    // subject to the same INSERT OR REPLACE overwrite.
                    raceInsertAdapter.f(race);
                    database.q();
                    return Unit.INSTANCE;
                } finally {
                    database.m();
                }
            }
        }, arg1);
    }

    @Override
    public Object update(final RaceEntity raceEntity,
            final Continuation<? super Integer> arg1) {
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                database.c();
                try {
                    // The update statement is taken inside the c() and m() bracket and given back
                    // in its own inner finally before q(), so it is returned even when binding or
                    // F() throws.
                    final f_2 _stmt = raceUpdateAdapter.a();
                    int _total;
                    try {
                        // Calls the adapter's own d directly, which binds the seven SET values and
                        // then the id for the WHERE.
                        raceUpdateAdapter.d(_stmt, raceEntity);
                        _total = _stmt.F();
                    } finally {
                        raceUpdateAdapter.c(_stmt);
                    }
                    database.q();
                    return _total;
                } finally {
                    database.m();
                }
            }
        }, arg1);
    }

    // Lazily resolves the type converters registered with the database.
    public static RoomConverters getConverters(final RaceDaoImpl dao) {
        final RoomConverters _converters;
        // Locking on the DAO instance keeps concurrent binding and reading from racing on the
        // cached field; later calls still take the lock, but only to read the field.
        synchronized (dao) {
            if (dao.converters == null) {
                // If j returns null the field stays null and the lookup is tried again on the next
                // call.
                dao.converters = dao.database.j(RoomConverters.class);
            }
            _converters = dao.converters;
        }
        return _converters;
    }

    /**
     * The strings equal the constant names and must stay in step with __Sport_stringToEnum, so a
     * stored value reads back as the same constant.
     */
    private String __Sport_enumToString(final Sport _value) {
        switch (_value) {
            case RUNNING: return "RUNNING";
            case CYCLING: return "CYCLING";
            case SWIMMING: return "SWIMMING";
            case TRIATHLON: return "TRIATHLON";
            case WALKING: return "WALKING";
            case INLINE_SKATING: return "INLINE_SKATING";
            case ICE_SKATING: return "ICE_SKATING";
            case OBSTACLE_RUN: return "OBSTACLE_RUN";
            case BIATHLON: return "BIATHLON";
            case MELLAREL: return "MELLAREL";
            case UNKNOWN: return "UNKNOWN";
            // Reached by any Sport constant not listed above, so adding a constant to Sport
            // without a case here makes writing a race with it throw IllegalArgumentException.
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Only GUNTIME and CHIPTIME have cases; any other constant reaches default and throws.
     */
    private String __RaceStartType_enumToString(final RaceStartType _value) {
        switch (_value) {
            case GUNTIME: return "GUNTIME";
            case CHIPTIME: return "CHIPTIME";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Matching is exact and case-sensitive, so "RUNNING" gives Sport.RUNNING while "running"
     * throws IllegalArgumentException; the explicit null check is needed because a switch on a
     * null String throws NullPointerException.
     */
    public static Sport __Sport_stringToEnum(final RaceDaoImpl dao, final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "RUNNING": return Sport.RUNNING;
            case "CYCLING": return Sport.CYCLING;
            case "SWIMMING": return Sport.SWIMMING;
            case "TRIATHLON": return Sport.TRIATHLON;
            case "WALKING": return Sport.WALKING;
            case "INLINE_SKATING": return Sport.INLINE_SKATING;
            case "ICE_SKATING": return Sport.ICE_SKATING;
            case "OBSTACLE_RUN": return Sport.OBSTACLE_RUN;
            case "BIATHLON": return Sport.BIATHLON;
            case "MELLAREL": return Sport.MELLAREL;
            case "UNKNOWN": return Sport.UNKNOWN;
            // Unknown stored text, for example a value written by other code, makes every query
            // that reads that row fail.
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reverse of __RaceStartType_enumToString: null stays null, GUNTIME and CHIPTIME map to their
     * constants, and anything else throws.
     */
    public static RaceStartType __RaceStartType_stringToEnum(final RaceDaoImpl dao, final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "GUNTIME": return RaceStartType.GUNTIME;
            case "CHIPTIME": return RaceStartType.CHIPTIME;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * TIMELINE, DISTANCE and MIXED are stored as their names; the caller's null check guards this
     * switch.
     */
    private String __PassingTriggerType_enumToString(
            final PassingTriggerType _value) {
        switch (_value) {
            case TIMELINE: return "TIMELINE";
            case DISTANCE: return "DISTANCE";
            case MIXED: return "MIXED";
            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Reverse of __PassingTriggerType_enumToString; like the other readers it returns null for
     * null and throws IllegalArgumentException on any unlisted text, such as lowercase "mixed".
     */
    public static PassingTriggerType __PassingTriggerType_stringToEnum(
            final RaceDaoImpl dao, final String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "TIMELINE": return PassingTriggerType.TIMELINE;
            case "DISTANCE": return PassingTriggerType.DISTANCE;
            case "MIXED": return PassingTriggerType.MIXED;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }
}
