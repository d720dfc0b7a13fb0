package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a constant field (an intent extra's key) as one that may be handed on to another screen.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ExportedField {
    /**
     * Setting exported to false marks the field as one not to be handed on.
     */
    boolean exported() default true;
}
