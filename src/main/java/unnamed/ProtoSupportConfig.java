/*
 * Read once when the class loads; an unset preference yields true.
 */
package unnamed;

public class ProtoSupportConfig {

    public static boolean supportMultiProto = AppEnvironment.getInstance()
            .getPreferences()
            .getBoolean("key_support_multi_proto", true);
}
