/*
 * Checked-cast helpers that test an object, or every element of a list, collection or array,
 * against a Class at run time. A mismatch is never thrown: castElement reports it to the crash
 * reporter as a caught SafeClassCastException that names both types and the value, then returns
 * null. The list and collection forms only check, then return the same container, while the array
 * form builds a new array through the caller's factory.
 */
package unnamed;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.wework.common.utils.SafeClassCastException;

import java.util.Collection;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class GenericListUtil {
    /**
     * Null input gives null without any report; a subclass instance passes, e.g. an Integer
     * checked against Number comes back as is.
     */
    public static final <T> T castElement(Object obj, Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "clz");
        if (obj == null) {
            return null;
        }
        if (cls.isAssignableFrom(obj.getClass())) {
            return (T) obj;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Can't cast ");
        sb.append(obj.getClass());
        sb.append(" to ");
        sb.append(cls);
        sb.append("\ncontent:");
        sb.append(obj);
        CrashReport.postCatchedException(new SafeClassCastException(sb.toString()));
        return null;
    }

    public static final <T> List<T> castList(List<?> list, Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "clz");
        if (list == null) {
            return null;
        }
        for (Object element : list) {
            castElement(element, cls);
        }
        // Mismatched elements were reported above but stay in the returned list.
        return (List<T>) list;
    }

    public static final <T> Collection<T> castCollection(Collection<?> collection, Class<T> cls) {
        Intrinsics.checkParameterIsNotNull(cls, "clz");
        if (collection == null) {
            return null;
        }
        for (Object element : collection) {
            castElement(element, cls);
        }
        return (Collection<T>) collection;
    }

    public static final <T> T[] castArray(Object[] source, Class<T> cls, Function1<? super Integer, T[]> initArrayFunc) {
        Intrinsics.checkParameterIsNotNull(cls, "clz");
        Intrinsics.checkParameterIsNotNull(initArrayFunc, "initArrayFunc");
        if (source == null) {
            return null;
        }
        // The factory gets the source length, so a 3-element source yields a 3-slot array in which
        // each mismatched element becomes null.
        Object[] result = initArrayFunc.invoke(Integer.valueOf(source.length));
        int i = 0;
        for (Object obj : source) {
            result[i] = castElement(obj, cls);
            i++;
        }
        return (T[]) result;
    }
}
