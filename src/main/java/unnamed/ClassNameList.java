/*
 * Holds one static list, built at class load by IntentUtils from this class.
 */
package unnamed;

import java.util.LinkedList;

public class ClassNameList {
    public static LinkedList<String> classNames = IntentUtils.getAnnotatedFieldNames(ClassNameList.class);
}
