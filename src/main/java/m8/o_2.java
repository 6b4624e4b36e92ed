package m8;

import com.squareup.moshi.Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Moshi's Types under the short name that the code calls. */
public final class o_2 {
    private o_2() {
    }

    /** The parameterized type rawType&lt;typeArguments&gt;, e.g. List&lt;Event&gt;. */
    public static ParameterizedType e(Type rawType, Type... typeArguments) {
        return Types.newParameterizedType(rawType, typeArguments);
    }
}
