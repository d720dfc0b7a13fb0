package unnamed;

@KotlinMetadata
public final class StringUtilsKt {
    public static final  java.lang.String toUtf8String(byte[]  bytes) {
        // Rejects a null receiver and a null conversion result, matching Kotlin's non-null types.
        Preconditions.checkParameterNotNull(bytes, "$this$toUtf8String");
        String  _r = StringUtil.utf8String(bytes);
        Preconditions.checkExpressionNotNull(_r, "StringUtil.utf8String(this)");
        return _r;
    }


    public static final  byte[]  toBytes(java.lang.String  str) {
        Preconditions.checkParameterNotNull(str, "$this$toBytes");
        byte[]  _r = StringUtil.utf8Bytes(str);
        Preconditions.checkExpressionNotNull(_r, "StringUtil.utf8Bytes(this)");
        return _r;
    }
}
