/*
 * Supplies the fixed SQL that empties the race table, for RaceDaoImpl's deleteAll call.
 */
package app.room.dao;

import androidx.room.RoomDatabase;

public final class DeleteAllRacesStatement extends i1.u_2 {
  public DeleteAllRacesStatement(final RoomDatabase database) {
    super(database);
  }

  @Override
  public final String b() {
    final String _query = "DELETE FROM race";
    return _query;
  }
}
