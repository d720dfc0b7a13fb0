/*
 * Handles a page call by switching the hosting web activity to mode 1, then returns RESULT_SKIP
 * instead of a normal result.
 */
package unnamed;

import android.os.Bundle;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.web.JsWebActivity;

import java.util.Map;

public class JsApiSetWebActivityMode extends JsApi3rdHandler {
  private JsWebActivity webActivity;

  public JsApiSetWebActivityMode(JsApiHandler2 api, String name, SuperActivity activity) {
    super(api, name);
    // The cast throws ClassCastException at construction if the activity is not a JsWebActivity.
    webActivity = (JsWebActivity) activity;
  }

  @Override
  protected Map<String, Object> run3rdapi(JsApiHandler2 api, String callbackId, Bundle data) throws Exception {
    webActivity.setMode(1);
    return RESULT_SKIP;
  }
}
