package tasks;

/**
 * A value of type T delivered later (app.callback.Provider gives its title as one).
 */
public interface AsyncResult<T> {
}
