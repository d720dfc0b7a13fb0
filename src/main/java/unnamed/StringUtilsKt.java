/*
 * Converts between byte arrays and UTF-8 strings by delegating to StringUtil, with Kotlin null
 * checks on both the input and the result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

@KotlinMetadata
public final class StringUtilsKt {
    public static final  java.lang.String toUtf8String(byte[]  bytes) {
        // A null argument throws here, and the result check throws if StringUtil returns null, so
        // null is never returned.
        Intrinsics.checkParameterIsNotNull(bytes, "$this$toUtf8String");
        String  _r = StringUtil.utf8String(bytes);
        Intrinsics.checkExpressionValueIsNotNull(_r, "StringUtil.utf8String(this)");
        return _r;
    }


    public static final  byte[]  toBytes(java.lang.String  str) {
        Intrinsics.checkParameterIsNotNull(str, "$this$toBytes");
        byte[]  _r = StringUtil.utf8Bytes(str);
        Intrinsics.checkExpressionValueIsNotNull(_r, "StringUtil.utf8Bytes(this)");
        return _r;
    }
}
