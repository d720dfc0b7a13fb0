/*
 * Looks up a method's annotations through a process-wide map, so reflection runs once per Method.
 * findAnnotation then scans the stored list in declaration order and returns the first annotation
 * of the requested type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AnnotationCache {
    private static final Map<String, Set<Method>> methodCache = new ConcurrentHashMap<>();
    private static final Map<Method, List<Class<?>>> parameterTypeCache = new ConcurrentHashMap<>();
    private static final Map<Method, List<Annotation>> annotationCache = new ConcurrentHashMap<>();
    private static final Map<Method, List<List<Annotation>>> parameterAnnotationCache = new ConcurrentHashMap<>();

    public static <T extends Annotation> T findAnnotation(final Method method, final Class<T> annotationClass) {
        for (final Annotation annotation : getCachedAnnotations(method)) {
            if (annotationClass.isInstance(annotation)) {
                return annotationClass.cast(annotation);
            }
        }
        // Null means the method carries no annotation that is an instance of annotationClass.
        return null;
    }

    private static List<Annotation> getCachedAnnotations(Method method) {
        // A hit returns the stored list as is, so a repeated lookup costs one map probe plus the
        // scan.
        if (annotationCache.containsKey(method)) {
            return annotationCache.get(method);
        }

        List<Annotation> annotations = new ArrayList<Annotation>();
        Collections.addAll(annotations, method.getAnnotations());

        // Wrapped unmodifiable because every caller gets this same list instance, and a caller
        // that changed it would alter later lookups.
        annotations = Collections.unmodifiableList(annotations);
        annotationCache.put(method, annotations);

        return annotations;
    }
}
