/*
 * Wraps an EventInternal built from a throwable, config, severity reason and metadata. It lets
 * callers add metadata to it and serialises it by handing the stream to EventInternal.toStream.
 */
package com.bugsnag.android;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

import com.bugsnag.android.internal.ImmutableConfig;

public final class c_2 implements JsonStream.Streamable {
    public final EventInternal m;
    public final Logger n;

    public c_2(Throwable throwable, ImmutableConfig settings, SeverityReason severityReason, Metadata metadata, Logger logger) {
        this.m = new EventInternal(throwable, settings, severityReason, metadata);
        this.n = logger;
    }

    /**
     * The section argument is ignored, so every key lands under BugsnagDiagnostics whatever
     * section is passed.
     */
    public final void a(String section, String key, Object value) {
        EventInternal payload = this.m;
        Objects.requireNonNull(payload);
        // Single entries always go to the diagnostics section.
        payload.getMetadata().addMetadata("BugsnagDiagnostics", key, value);
    }

    /**
     * Unlike a, this writes the whole map under the section the caller names.
     */
    public final void b(String section, Map<String, ?> map) {
        EventInternal payload = this.m;
        Objects.requireNonNull(payload);
        payload.getMetadata().addMetadata(section, map);
    }

    @Override
    public final void toStream(JsonStream stream) throws IOException {
        this.m.toStream(stream);
    }
}
