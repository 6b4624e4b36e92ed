package net.lordatro;

import java.lang.annotation.Annotation;

/**
 * A Marker with no members. It equals every Marker, so hashCode is a constant 0 to stay
 * consistent.
 */
public final class DefaultAnnotation implements Marker {
    public static final DefaultAnnotation INSTANCE = new DefaultAnnotation();

    @Override // java.lang.annotation.Annotation
    public final Class<? extends Annotation> annotationType() {
        return Marker.class;
    }

    public final boolean equals(Object obj) {
        return obj instanceof Marker;
    }

    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('@');
        sb.append(Marker.class.getName());
        sb.append("()");
        return sb.toString();
    }
}
