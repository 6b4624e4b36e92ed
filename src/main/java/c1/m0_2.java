package c1;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Room's CoroutinesRoom under the short names that the DAO implementations call: a runs a
 * cancellable read, b runs a write inside a transaction, both off the calling thread.
 */
public final class m0_2 {
    private m0_2() {
    }

    public static <R> Object a(RoomDatabase database, CancellationSignal signal,
            Callable<R> callable, Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    public static <R> Object b(RoomDatabase database, Callable<R> callable,
            Continuation<? super R> continuation) {
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}
