/*
 * Listener given the hosting activity and the JS API handler, shaped like JsActivityHandler.
 */
package unnamed;

import com.tencent.wework.common.controller.SuperActivity;

public interface JsActivityListener {
  public void handle(SuperActivity activity, JsApiHandler2 api);
}
