/*
 * Holds a logger, event store, config, breadcrumb state, notifier and background task service. b
 * and a use only the store, the breadcrumb state and the logger. b leaves a breadcrumb summarising
 * an event's first error, and a writes an event to the store with an optional asynchronous flush.
 */
package com.bugsnag.android;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bugsnag.android.internal.BackgroundTaskService;
import com.bugsnag.android.internal.ImmutableConfig;

public final class a_2 extends BaseObservable {
    public final Logger a;
    public final EventStore b;
    public final ImmutableConfig c;
    public final BreadcrumbState d;
    public final Notifier e;
    public final BackgroundTaskService f;

    public a_2(Logger logger, EventStore client, ImmutableConfig settings, BreadcrumbState breadcrumbState, Notifier storage, BackgroundTaskService taskRunner) {
        this.a = logger;
        this.b = client;
        this.c = settings;
        this.d = breadcrumbState;
        this.e = storage;
        this.f = taskRunner;
    }

    public final void b(c_2 event) {
        List errors = event.m.getErrors();
        // Events with no errors leave no breadcrumb; when there are several, only the first is
        // summarised.
        if (errors.size() > 0) {
            String errorClass = ((Error) errors.get(0)).getErrorClass();
            String message = ((Error) errors.get(0)).getErrorMessage();
            HashMap<String, Object> map = new HashMap<>();
            map.put("errorClass", errorClass);
            map.put("message", message);
            // Unhandled is stored as the string "true" or "false", so every value in the map is a
            // String.
            map.put("unhandled", String.valueOf(event.m.getUnhandled()));
            Severity severity = event.m.getSeverity();
            map.put("severity", severity.toString());
            // The breadcrumb is named after the error class, typed ERROR and stamped with the
            // current time.
            this.d.add(new Breadcrumb(errorClass, BreadcrumbType.ERROR, map, new Date(), this.a));
        }
    }

    public final void a(c_2 event, boolean flush) {
        // The write always happens; flushAsync runs only when flush is true.
        this.b.write(event);
        if (flush) {
            this.b.flushAsync();
        }
    }
}
