/*
 * Supplies the insert SQL for the shortcuts table and binds each Shortcut field to its
 * placeholder.
 */
package app.room.dao;

import androidx.room.RoomDatabase;

import nu.veldezo.event_core.data.model.Shortcut;

public final class ShortcutInsertAdapter extends i1.g_2 {
    public ShortcutInsertAdapter(final RoomDatabase database) {
        super(database);
    }

    @Override
    public final String b() {
        // Six placeholders in column order. A row with the same id is replaced instead of causing
        // a conflict error.
        return "INSERT OR REPLACE INTO `shortcuts` (`id`,`name`,`subtitle`,`description`,`btn_url`,`btn_text`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(l1.f_2 statement, Object entity) {
        final Shortcut value = (Shortcut) entity;
        // Index 1 is id, and indices 2 to 6 follow the column list in b. A null field is bound
        // through N and any other value through z.
        statement.g0(1, value.id);
        if (value.name == null) {
            statement.N(2);
        } else {
            statement.z(2, value.name);
        }
        if (value.subtitle == null) {
            statement.N(3);
        } else {
            statement.z(3, value.subtitle);
        }
        if (value.description == null) {
            statement.N(4);
        } else {
            statement.z(4, value.description);
        }
        if (value.btnUrl == null) {
            statement.N(5);
        } else {
            statement.z(5, value.btnUrl);
        }
        if (value.btnText == null) {
            statement.N(6);
        } else {
            statement.z(6, value.btnText);
        }
    }
}
