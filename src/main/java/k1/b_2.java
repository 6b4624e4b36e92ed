package k1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil under the short name that the DAO implementations call. */
public final class b_2 {
    private b_2() {
    }

    /** The index of the named column; throws when the cursor has no such column. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
