package com.bugsnag.android;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import errorreporting.BreadcrumbLogger;
import errorreporting.ObservableBase;
import errorreporting.ReportStorage;
import errorreporting.TaskRunner;
import settings.ReportSettings;

public final class a_2 extends ObservableBase {
    public final BreadcrumbLogger a;
    public final e_2 b;
    public final ReportSettings c;
    public final BreadcrumbState d;
    public final ReportStorage e;
    public final TaskRunner f;

    public a_2(BreadcrumbLogger logger, e_2 client, ReportSettings settings, BreadcrumbState breadcrumbState, ReportStorage storage, TaskRunner taskRunner) {
        this.a = logger;
        this.b = client;
        this.c = settings;
        this.d = breadcrumbState;
        this.e = storage;
        this.f = taskRunner;
    }

    /**
     * Only the first error of the event is used. An event without errors leaves no breadcrumb.
     */
    public final void b(c_2 event) {
        List errors = event.m.errors;
        if (errors.size() > 0) {
            String errorClass = ((b_2) errors.get(0)).m.n;
            String message = ((b_2) errors.get(0)).m.o;
            HashMap<String, Object> map = new HashMap<>();
            map.put("errorClass", errorClass);
            map.put("message", message);
            // All map values are strings, so the unhandled flag is stored as text, for example
            // "true".
            map.put("unhandled", String.valueOf(event.m.severityReason.q));
            Severity severity = event.m.severityReason.p;
            map.put("severity", severity.toString());
            // The breadcrumb is named after the first error's class and is typed ERROR.
            this.d.add(new Breadcrumb(errorClass, BreadcrumbType.ERROR, map, new Date(), this.a));
        }
    }

    /**
     * The event always goes to g; h runs afterwards only when flush is true.
     */
    public final void a(c_2 event, boolean flush) {
        this.b.g(event);
        if (flush) {
            this.b.h();
        }
    }
}
