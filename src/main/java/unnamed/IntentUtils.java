/*
 * Carries selected extras from an activity's launching intent into an outgoing intent.
 * getAnnotatedFieldNames can build such a key list from a class's constants. setExtras installs
 * the merged bundle through reflection.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.utils.ReflecterHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;

public class IntentUtils {
    // Copies the listed extras of the current intent into the target intent when the target activity is of the same type.
    public static void copyFilteredExtras(Activity from, Intent to, LinkedList<String> filteredFieldNames) {
        if (from != null && to != null && filteredFieldNames != null && !filteredFieldNames.isEmpty()) {
            Intent intentFrom = from.getIntent();
            if (intentFrom != null) {
                try {
                    // Needs an explicit component and a public no-argument constructor; otherwise
                    // the call throws and the failure is logged below.
                    Object toObject = Class.forName(to.getComponent().getClassName()).newInstance();
                    if (from.getClass().isInstance(toObject)) {
                        Bundle toBundle = to.getExtras() != null ? to.getExtras() : new Bundle();
                        Bundle intersection = new Bundle(intentFrom.getExtras());
                        // Iterates over a copy of the key set because keys are removed from the
                        // bundle inside the loop.
                        for (String key : new ArrayList<>(intersection.keySet())) {
                            if (!filteredFieldNames.contains(key)) {
                                intersection.remove(key);
                            }
                        }
                        toBundle.putAll(intersection);
                        setExtras(to, toBundle);
                    }
                } catch (Throwable th) {
                    Logger.error("IntentUtil", new Object[]{"transform err:", th});
                }
            }
        }
    }

    public static void setExtras(Intent intent, Bundle newExtras) {
        ReflecterHelper.setPropertyNoThrowable(intent, "mExtras", newExtras);
    }

    /**
     * Collects the toString of the values, not the names, of public static fields marked
     * ExportedField with exported() true. The first failure, such as a non-static field or a null
     * value, ends the scan and returns what was gathered so far.
     */
    public static LinkedList<String> getAnnotatedFieldNames(Class<?> clazz) {
        LinkedList<String> fieldNameCollection = new LinkedList<>();
        try {
            for (Field field : clazz.getFields()) {
                if (field.getAnnotation(ExportedField.class) != null && field.getAnnotation(ExportedField.class).exported()) {
                    fieldNameCollection.add(field.get(null).toString());
                }
            }
        } catch (Throwable th) {
        }
        return fieldNameCollection;
    }
}
