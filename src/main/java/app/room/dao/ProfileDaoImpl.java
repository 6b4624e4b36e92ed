/*
 * Maps the Profile model to and from the fourteen columns of the profile table. insert binds every
 * field to one INSERT OR REPLACE inside a transaction. getProfile reads the first row once through
 * a coroutine, observeProfile returns LiveData that re-reads it after each change to the table,
 * and deleteAll empties the table. Strings and counts are stored directly and the private flag as
 * 1 or 0. Gender passes through a GenderConverter, and date of birth, event settings and
 * participant are stored as JSON text; both converters are fetched lazily from the database and
 * cached under a lock on the DAO.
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

import java.time.LocalDate;

import java.util.concurrent.Callable;

import fd.RoomConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.db.GenderConverter;
import nu.veldezo.event_core.data.model.EventSettings;
import nu.veldezo.event_core.data.model.Participant;
import nu.veldezo.event_core.data.model.Profile;
import nu.veldezo.shared.data.model.Gender;

public final class ProfileDaoImpl implements ProfileDao {
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by insert; it holds the fourteen-column INSERT OR
     * REPLACE and binds each Profile.
     */
    public final EntityInsertionAdapter insertionAdapter;
    public final SharedSQLiteStatement deleteAdapter;
    /**
     * Null until getGenderConverter first runs; guarded by the same lock on this object as
     * converters.
     */
    public GenderConverter genderConverter;
    /**
     * Null until getConverters first runs, then shared by the date, settings and participant
     * conversions.
     */
    public RoomConverters converters;

    public ProfileDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Profile>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Profile entity) {
                // Indexes follow the createQuery order: 1 id, 2 first_name, 3 last_name, 4
                // date_of_birth, 5 email, 6 country, 7 pincode, 8 gender, 9 avatar_url, 10
                // is_private, 11 event_settings, 12 participant, 13 following_count, 14
                // followers_count.
                statement.bindLong(1, entity.getId());
                // A missing string is bound as SQL NULL, which both read paths detect with isNull
                // and turn back into null.
                if (entity.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFirstName());
                }

                if (entity.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getLastName());
                }

                final RoomConverters _dateConverters = ProfileDaoImpl.getConverters(ProfileDaoImpl.this);
                final LocalDate _dateOfBirth = entity.getDateOfBirth();
                String _tmp;
                if (_dateOfBirth != null) {
                    // Date of birth is stored as the Moshi JSON form of LocalDate, and both read
                    // paths decode it with the same adapter, so writes and reads must share one
                    // Moshi setup.
                    _tmp = _dateConverters.moshi.adapter(LocalDate.class).toJson(_dateOfBirth);
                } else {
                    _tmp = null;
                }
                if (_tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp);
                }

                if (entity.getEmail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getEmail());
                }

                if (entity.getCountry() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getCountry());
                }

                if (entity.getPincode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getPincode());
                }

                String _tmp_1;
                // Gender is turned into text by the GenderConverter, and a null result from it is
                // stored as SQL NULL.
                _tmp_1 = ProfileDaoImpl.getGenderConverter(ProfileDaoImpl.this).fromGender(entity.getGender());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }

                if (entity.getAvatarUrl() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getAvatarUrl());
                }

                // true is stored as 1 and false as 0; the read paths treat any nonzero value as
                // true.
                final int _tmp_2 = entity.isPrivate() ? 1 : 0;
                statement.bindLong(10, (long)_tmp_2);
                // Returns the same cached instance as _dateConverters; after the first call,
                // getConverters only takes the lock and returns the field.
                final RoomConverters _settingsConverters = ProfileDaoImpl.getConverters(ProfileDaoImpl.this);
                final EventSettings _eventSettings = entity.getEventSettings();
                String _tmp_3;
                if (_eventSettings != null) {
                    _tmp_3 = _settingsConverters.moshi.adapter(EventSettings.class).toJson(_eventSettings);
                } else {
                    _tmp_3 = null;
                }
                if (_tmp_3 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_3);
                }

                final RoomConverters _participantConverters = ProfileDaoImpl.getConverters(ProfileDaoImpl.this);
                final Participant _participant = entity.getParticipant();
                String _tmp_4 = null;
                if (_participant != null) {
                    // The participant is encoded only when present, so an absent participant
                    // leaves _tmp_4 null and is bound as SQL NULL.
                    _tmp_4 = _participantConverters.moshi.adapter(Participant.class).toJson(_participant);
                }
                if (_tmp_4 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_4);
                }

                // Both counts are ints widened to long for binding, and getInt reads any int value
                // back unchanged.
                statement.bindLong(13, (long)entity.getFollowingCount());
                statement.bindLong(14, (long)entity.getFollowersCount());
            }

            @Override
            public String createQuery() {
                // A row that conflicts on a unique or primary key is deleted and replaced by this
                // one, so saving a profile again overwrites the stored row.
                return "INSERT OR REPLACE INTO `profile` (`id`,`first_name`,`last_name`,`date_of_birth`,`email`,`country`,`pincode`,`gender`,`avatar_url`,`is_private`,`event_settings`,`participant`,`following_count`,`followers_count`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteAdapter = new ProfileDeleteAdapter(database);
    }

    // Lazily fetches the type converter instance registered on the database.
    public static RoomConverters getConverters(final ProfileDaoImpl dao) {
        synchronized (dao) {
            if (dao.converters == null) {
                dao.converters = dao.database.getTypeConverter(RoomConverters.class);
            }
            return dao.converters;
        }
    }

    // Lazily fetches the gender type converter registered on the database.
    public static GenderConverter getGenderConverter(final ProfileDaoImpl dao) {
        // Shares the lock with getConverters, so the two lazy fetches never run at the same moment
        // on one DAO.
        synchronized (dao) {
            if (dao.genderConverter == null) {
                dao.genderConverter = dao.database.getTypeConverter(GenderConverter.class);
            }
            return dao.genderConverter;
        }
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                // The shared delete statement must be handed back through release, which the
                // finally block does even if execute throws.
                final SupportSQLiteStatement _stmt = ProfileDaoImpl.this.deleteAdapter.acquire();
                ProfileDaoImpl.this.database.beginTransaction();

                try {
                    _stmt.execute();
                    // Without this mark endTransaction rolls back, so a failed delete leaves the
                    // profile in place.
                    ProfileDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.database.endTransaction();
                    ProfileDaoImpl.this.deleteAdapter.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object getProfile(final Continuation<? super Profile> continuation) {
        final int _argCount = 0;
        // No arguments; with no ORDER BY, LIMIT 1 returns whichever row SQLite yields first if
        // several exist.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", _argCount);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, true, _cancellationSignal, new Callable<Profile>() {
            public Profile call() throws Exception {
                // The cancellation signal is passed to the query, so cancelling the coroutine can
                // interrupt a running read.
                Cursor _cursor = ProfileDaoImpl.this.database.query(_statement, _cancellationSignal);

                Profile _result;
                readRow: {
                    try {
                        // All fourteen indexes are looked up before moving the cursor, so a table
                        // missing any column throws even when it has no rows.
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                        int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                        int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
                        int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                        int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                        int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
                        int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                        int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                        int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                        int _cursorIndexOfEventSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "event_settings");
                        int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "participant");
                        int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
                        int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followers_count");
                        // False on an empty table, leaving _result null so the call resumes with
                        // null.
                        boolean _tmp = _cursor.moveToFirst();
                        _result = null;
                        if (_tmp) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            String _tmpFirstName;
                            if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                _tmpFirstName = null;
                            } else {
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            }

                            String _tmpLastName;
                            if (_cursor.isNull(_cursorIndexOfLastName)) {
                                _tmpLastName = null;
                            } else {
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            }

                            final LocalDate _tmpDateOfBirth;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfDateOfBirth);
                            }

                            final RoomConverters _dateConverters = ProfileDaoImpl.getConverters(ProfileDaoImpl.this);
                            // Only non-null text reaches the LocalDate adapter; a NULL column
                            // gives a null date of birth.
                            _tmpDateOfBirth = _tmp_1 != null ? _dateConverters.moshi.adapter(LocalDate.class).fromJson(_tmp_1) : null;
                            String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }

                            String _tmpCountry;
                            if (_cursor.isNull(_cursorIndexOfCountry)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                            }

                            String _tmpPincode;
                            if (_cursor.isNull(_cursorIndexOfPincode)) {
                                _tmpPincode = null;
                            } else {
                                _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
                            }

                            final Gender _tmpGender;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfGender)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfGender);
                            }

                            // The gender text, null or not, goes to the converter, which decides
                            // what Gender a missing value maps to.
                            _tmpGender = ProfileDaoImpl.getGenderConverter(ProfileDaoImpl.this).toGender(_tmp_2);
                            String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }

                            final boolean _tmpIsPrivate;
                            final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivate);
                            // For example, a stored 1 or 2 reads as true and 0 as false.
                            _tmpIsPrivate = (_tmp_3 != 0);
                            final EventSettings _tmpEventSettings;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfEventSettings);
                            }

                            // The raw JSON text, possibly null, goes to toEventSettings instead of
                            // being decoded here with Moshi.
                            _tmpEventSettings = ProfileDaoImpl.getConverters(ProfileDaoImpl.this).toEventSettings(_tmp_4);
                            final Participant _tmpParticipant;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfParticipant)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfParticipant);
                            }

                            // Participant text likewise goes to toParticipant, null included.
                            _tmpParticipant = ProfileDaoImpl.getConverters(ProfileDaoImpl.this).toParticipant(_tmp_5);
                            final int _tmpFollowingCount;
                            _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
                            final int _tmpFollowersCount;
                            _tmpFollowersCount = _cursor.getInt(_cursorIndexOfFollowersCount);
                            // The constructor takes the fields in column order, so adding a column
                            // means updating bind, createQuery, both read paths and both
                            // constructor calls together.
                            _result = new Profile(_tmpId, _tmpFirstName, _tmpLastName, _tmpDateOfBirth, _tmpEmail, _tmpCountry, _tmpPincode, _tmpGender, _tmpAvatarUrl, _tmpIsPrivate, _tmpEventSettings, _tmpParticipant, _tmpFollowingCount, _tmpFollowersCount);
                            // Leaves the labelled block after the finally clause runs, reaching
                            // the last return with the built Profile.
                            break readRow;
                        }
                    } finally {
                        // Runs on every path, so the cursor is closed and the one-shot query
                        // returned to the pool even if a conversion throws.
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
    public Object insert(final Profile entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            public Unit call() {
                ProfileDaoImpl.this.database.beginTransaction();

                try {
                    // The adapter acquires its statement, binds every field through bind, executes
                    // the insert and releases the statement.
                    ProfileDaoImpl.this.insertionAdapter.insert(entity);
                    ProfileDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public LiveData<Profile> observeProfile() {
        final int _argCount = 0;
        // This query object is reused by every LiveData refresh, so it is released only in
        // finalize, not after each read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM profile LIMIT 1", _argCount);
        // The callable runs while the LiveData is observed and again after each write to profile,
        // so deleteAll makes observers receive null.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"profile"}, new Callable<Profile>() {
            public Profile call() throws Exception {
                Cursor _cursor = ProfileDaoImpl.this.database.query(_statement);

                Profile _result;
                readRow: {
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
                        int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
                        int _cursorIndexOfDateOfBirth = CursorUtil.getColumnIndexOrThrow(_cursor, "date_of_birth");
                        int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
                        int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                        int _cursorIndexOfPincode = CursorUtil.getColumnIndexOrThrow(_cursor, "pincode");
                        int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                        int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar_url");
                        int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "is_private");
                        int _cursorIndexOfEventSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "event_settings");
                        int _cursorIndexOfParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "participant");
                        int _cursorIndexOfFollowingCount = CursorUtil.getColumnIndexOrThrow(_cursor, "following_count");
                        int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followers_count");
                        // False on an empty table, so the LiveData emits null.
                        boolean _tmp = _cursor.moveToFirst();
                        _result = null;
                        if (_tmp) {
                            long _tmpId = _cursor.getLong(_cursorIndexOfId);
                            String _tmpFirstName;
                            if (_cursor.isNull(_cursorIndexOfFirstName)) {
                                _tmpFirstName = null;
                            } else {
                                _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                            }

                            String _tmpLastName;
                            if (_cursor.isNull(_cursorIndexOfLastName)) {
                                _tmpLastName = null;
                            } else {
                                _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                            }

                            final LocalDate _tmpDateOfBirth;
                            final String _tmp_1;
                            if (_cursor.isNull(_cursorIndexOfDateOfBirth)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = _cursor.getString(_cursorIndexOfDateOfBirth);
                            }

                            final RoomConverters _dateConverters = ProfileDaoImpl.getConverters(ProfileDaoImpl.this);
                            // Same decoding as in getProfile: NULL text gives a null date without
                            // calling the adapter.
                            _tmpDateOfBirth = _tmp_1 != null ? _dateConverters.moshi.adapter(LocalDate.class).fromJson(_tmp_1) : null;
                            String _tmpEmail;
                            if (_cursor.isNull(_cursorIndexOfEmail)) {
                                _tmpEmail = null;
                            } else {
                                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                            }

                            String _tmpCountry;
                            if (_cursor.isNull(_cursorIndexOfCountry)) {
                                _tmpCountry = null;
                            } else {
                                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                            }

                            String _tmpPincode;
                            if (_cursor.isNull(_cursorIndexOfPincode)) {
                                _tmpPincode = null;
                            } else {
                                _tmpPincode = _cursor.getString(_cursorIndexOfPincode);
                            }

                            final Gender _tmpGender;
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfGender)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfGender);
                            }

                            // The same gender conversion as the one-shot read, so both paths map
                            // stored text to Gender identically.
                            _tmpGender = ProfileDaoImpl.getGenderConverter(ProfileDaoImpl.this).toGender(_tmp_2);
                            String _tmpAvatarUrl;
                            if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                                _tmpAvatarUrl = null;
                            } else {
                                _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
                            }

                            final boolean _tmpIsPrivate;
                            final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivate);
                            _tmpIsPrivate = (_tmp_3 != 0);
                            final EventSettings _tmpEventSettings;
                            final String _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfEventSettings)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getString(_cursorIndexOfEventSettings);
                            }

                            _tmpEventSettings = ProfileDaoImpl.getConverters(ProfileDaoImpl.this).toEventSettings(_tmp_4);
                            final Participant _tmpParticipant;
                            final String _tmp_5;
                            if (_cursor.isNull(_cursorIndexOfParticipant)) {
                                _tmp_5 = null;
                            } else {
                                _tmp_5 = _cursor.getString(_cursorIndexOfParticipant);
                            }

                            _tmpParticipant = ProfileDaoImpl.getConverters(ProfileDaoImpl.this).toParticipant(_tmp_5);
                            final int _tmpFollowingCount;
                            _tmpFollowingCount = _cursor.getInt(_cursorIndexOfFollowingCount);
                            final int _tmpFollowersCount;
                            _tmpFollowersCount = _cursor.getInt(_cursorIndexOfFollowersCount);
                            // Builds a Profile field for field like getProfile, and the two read
                            // paths must stay in step with each other and with bind.
                            _result = new Profile(_tmpId, _tmpFirstName, _tmpLastName, _tmpDateOfBirth, _tmpEmail, _tmpCountry, _tmpPincode, _tmpGender, _tmpAvatarUrl, _tmpIsPrivate, _tmpEventSettings, _tmpParticipant, _tmpFollowingCount, _tmpFollowersCount);
                            break readRow;
                        }
                    } finally {
                        // Only the cursor is closed; the statement stays bound for the next
                        // refresh.
                        _cursor.close();
                    }

                    return _result;
                }

                return _result;
            }

            @Override
            public void finalize() {
                // Returns the query to the pool once the callable is garbage-collected, after its
                // LiveData is gone.
                _statement.release();
            }
        });
    }
}
