/*
 * Provides a shared runtime instance of the memberless SkipCallbackExecutor annotation, following
 * the Annotation contract for equals, hashCode and toString.
 */
package net.lordatro;

import java.lang.annotation.Annotation;

import retrofit2.SkipCallbackExecutor;

public final class DefaultAnnotation implements SkipCallbackExecutor {
    public static final DefaultAnnotation INSTANCE = new DefaultAnnotation();

    @Override // java.lang.annotation.Annotation
    public final Class<? extends Annotation> annotationType() {
        return SkipCallbackExecutor.class;
    }

    public final boolean equals(Object obj) {
        // With no members, any SkipCallbackExecutor instance counts as equal, and 0 matches the
        // contract's sum of member hashes.
        return obj instanceof SkipCallbackExecutor;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('@');
        sb.append(SkipCallbackExecutor.class.getName());
        sb.append("()");
        return sb.toString();
    }
}
