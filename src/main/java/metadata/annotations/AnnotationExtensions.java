/*
 * Defines twelve shared g_2.f_2 descriptors, built once when the class loads, each tying a
 * metadata message type to the value kept for it. Ten of them map to a list of ProtoBuf$Annotation
 * and are made with g_2.e. The other two, versionExtension and compileTimeValue, map to a single
 * value and are made with g_2.g.
 */
package metadata.annotations;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Annotation;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Class;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$Type;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$TypeParameter;
import kotlin.reflect.jvm.internal.impl.metadata.c_2;
import kotlin.reflect.jvm.internal.impl.metadata.d_2;
import kotlin.reflect.jvm.internal.impl.metadata.e_2;
import kotlin.reflect.jvm.internal.impl.metadata.k_2;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat$FieldType;
import kotlin.reflect.jvm.internal.impl.protobuf.g_2;

public final class AnnotationExtensions {

    /**
     * This is the only descriptor with a scalar WireFormat$FieldType, INT32, and the only one
     * whose first argument is e_2.w.
     */
    public static final g_2.f_2<e_2, Integer> versionExtension = g_2.g(e_2.w, 0, null, 151, WireFormat$FieldType.INT32, Integer.class);

    /**
     * Most list descriptors pass 150 together with MESSAGE and ProtoBuf$Annotation.s, and differ
     * only in their first argument, which matches their first type parameter.
     */
    public static final g_2.f_2<ProtoBuf$Class, List<ProtoBuf$Annotation>> classAnnotation = g_2.e(ProtoBuf$Class.N, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    public static final g_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.a_2, List<ProtoBuf$Annotation>> constructorAnnotation = g_2.e(kotlin.reflect.jvm.internal.impl.metadata.a_2.u, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    public static final g_2.f_2<d_2, List<ProtoBuf$Annotation>> functionAnnotation = g_2.e(d_2.D, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    /**
     * propertyAnnotation, propertyGetterAnnotation, propertySetterAnnotation and compileTimeValue
     * all share the first argument g_2.D and are told apart only by the numbers 150, 152, 153 and
     * 151.
     */
    public static final g_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.g_2, List<ProtoBuf$Annotation>> propertyAnnotation = g_2.e(kotlin.reflect.jvm.internal.impl.metadata.g_2.D, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
    public static final g_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.g_2, List<ProtoBuf$Annotation>> propertyGetterAnnotation = g_2.e(kotlin.reflect.jvm.internal.impl.metadata.g_2.D, ProtoBuf$Annotation.s, 152, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
    public static final g_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.g_2, List<ProtoBuf$Annotation>> propertySetterAnnotation = g_2.e(kotlin.reflect.jvm.internal.impl.metadata.g_2.D, ProtoBuf$Annotation.s, 153, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    /**
     * Unlike the list descriptors, it passes ProtoBuf$Annotation.Argument.Value.B twice, once in
     * the slot where versionExtension passes 0 and once where it passes null.
     */
    public static final g_2.f_2<kotlin.reflect.jvm.internal.impl.metadata.g_2, ProtoBuf$Annotation.Argument.Value> compileTimeValue = g_2.g(kotlin.reflect.jvm.internal.impl.metadata.g_2.D, ProtoBuf$Annotation.Argument.Value.B, ProtoBuf$Annotation.Argument.Value.B, 151, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.Argument.Value.class);

    /**
     * The remaining list descriptors follow the same 150 and MESSAGE pattern on their own message
     * types.
     */
    public static final g_2.f_2<c_2, List<ProtoBuf$Annotation>> enumEntryAnnotation = g_2.e(c_2.s, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    public static final g_2.f_2<k_2, List<ProtoBuf$Annotation>> parameterAnnotation = g_2.e(k_2.x, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    public static final g_2.f_2<ProtoBuf$Type, List<ProtoBuf$Annotation>> typeAnnotation = g_2.e(ProtoBuf$Type.F, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);

    public static final g_2.f_2<ProtoBuf$TypeParameter, List<ProtoBuf$Annotation>> typeParameterAnnotation = g_2.e(ProtoBuf$TypeParameter.y, ProtoBuf$Annotation.s, 150, WireFormat$FieldType.MESSAGE, ProtoBuf$Annotation.class);
}
