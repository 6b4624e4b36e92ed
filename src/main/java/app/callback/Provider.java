/*
 * Exposes a title as an async result and as a plain value, plus a refresh call.
 */
package app.callback;

import tasks.AsyncResult;

public interface Provider {
    AsyncResult<String> observeTitle();
    String getTitle();
    void refresh();
}
