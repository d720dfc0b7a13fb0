/*
 * Adds nothing to AppConfig, so it behaves exactly like the base class.
 */
package unnamed;

import com.tencent.wework.api.config.AppConfig;

public class DefaultAppConfig extends AppConfig {

}
