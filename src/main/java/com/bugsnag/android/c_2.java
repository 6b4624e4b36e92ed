package com.bugsnag.android;

import java.util.Map;
import java.util.Objects;

import errorreporting.BreadcrumbLogger;
import errorreporting.EventPayload;
import errorreporting.MetadataStore;
import settings.ReportSettings;

public final class c_2 implements i_2.a_2 {
    public final EventPayload m;
    public final BreadcrumbLogger n;

    public c_2(Throwable throwable, ReportSettings settings, m_2 severityReason, MetadataStore metadata, BreadcrumbLogger logger) {
        this.m = new EventPayload(throwable, settings, severityReason, metadata);
        this.n = logger;
    }

    /**
     * The section argument is ignored here.
     */
    public final void a(String section, String key, Object value) {
        EventPayload payload = this.m;
        Objects.requireNonNull(payload);
        // Single entries always go to the diagnostics section.
        payload.metadata.put("BugsnagDiagnostics", key, value);
    }

    /**
     * Unlike the single-value method, this keeps the caller's section for every entry of the map.
     */
    public final void b(String section, Map<String, ?> map) {
        EventPayload payload = this.m;
        Objects.requireNonNull(payload);
        payload.metadata.putAll(section, map);
    }

    /**
     * Only the payload is written; the logger is not part of the stream.
     */
    @Override
    public final void toStream(i_2 stream) {
        this.m.toStream(stream);
    }
}
