/*
 * Supplies Retrofit converters for raw bodies only: request bodies that are already RequestBody,
 * and responses declared as ResponseBody, Void or kotlin Unit. Each converter is a stateless
 * singleton, and the factory returns null for every other type so Retrofit moves on to later
 * factories. Its one piece of state, kotlinSupported, is switched off after a failed Unit lookup.
 */
package net.lordatro;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

public final class ConverterFactory extends Converter.Factory {
    /**
     * Cleared at most once, when referencing Unit throws NoClassDefFoundError; after that, Unit
     * types fall through to null.
     */
    public boolean kotlinSupported = true;

    /**
     * Reads the whole body into memory through Utils.buffer, then closes the original in finally,
     * so the connection is released even if buffering throws.
     */
    public static final class BodyCloseConverter implements Converter<ResponseBody, Object> {
        public static final BodyCloseConverter INSTANCE = new BodyCloseConverter();

        @Override
        public final Object convert(ResponseBody value) throws IOException {
            ResponseBody body = value;
            try {
                return Utils.buffer(body);
            } finally {
                body.close();
            }
        }
    }

    public static final class IdentityBodyConverter implements Converter<ResponseBody, ResponseBody> {
        public static final IdentityBodyConverter INSTANCE = new IdentityBodyConverter();

        @Override
        public final ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    /**
     * Passes request bodies through unchanged.
     */
    public static final class ResponseCastConverter implements Converter<RequestBody, RequestBody> {
        public static final ResponseCastConverter INSTANCE = new ResponseCastConverter();

        @Override
        public final RequestBody convert(RequestBody value) {
            return value;
        }
    }

    /**
     * Throws NullPointerException for a null argument, since toString is called directly on it.
     */
    public static final class ToStringConverter implements Converter<Object, String> {
        public static final ToStringConverter INSTANCE = new ToStringConverter();

        @Override
        public final String convert(Object obj) {
            return obj.toString();
        }
    }

    /**
     * Discards the body by closing it and returns the Unit singleton.
     */
    public static final class UnitConverter implements Converter<ResponseBody, Unit> {
        public static final UnitConverter INSTANCE = new UnitConverter();

        @Override
        public final Unit convert(ResponseBody responseBody) {
            ResponseBody value = responseBody;
            value.close();
            return Unit.INSTANCE;
        }
    }

    /**
     * Same as UnitConverter but returns null, the only value a Void can hold.
     */
    public static final class VoidConverter implements Converter<ResponseBody, Void> {
        public static final VoidConverter INSTANCE = new VoidConverter();

        @Override
        public final Void convert(ResponseBody responseBody) {
            ResponseBody value = responseBody;
            value.close();
            return null;
        }
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if (RequestBody.class.isAssignableFrom(getRawType(type))) {
            return ResponseCastConverter.INSTANCE;
        }
        return null;
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit client) {
        // Uses identity comparison, so only the exact ResponseBody class matches, not subclasses
        // or parameterized types.
        if (type == ResponseBody.class) {
            // Streamed bodies are passed through, all others are buffered
            return Utils.isAnnotationPresent(annotations, Streaming.class) ? IdentityBodyConverter.INSTANCE : BodyCloseConverter.INSTANCE;
        }
        if (type == Void.class) {
            return VoidConverter.INSTANCE;
        }
        if (kotlinSupported) {
            try {
                if (type == Unit.class) {
                    return UnitConverter.INSTANCE;
                }
            } catch (NoClassDefFoundError e) {
                // Unit is not on the classpath; stop checking for it
                kotlinSupported = false;
            }
        }
        return null;
    }
}
