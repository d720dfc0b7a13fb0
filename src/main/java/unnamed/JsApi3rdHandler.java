/*
 * Base for JS API handlers that do their work in run3rdapi, while the final run method turns the
 * outcome into one callback. Subclasses return a shared sentinel map or a map of result data; null
 * counts as cancel. Any exception, including the one thrown by fail, becomes a failure callback
 * carrying its message.
 */
package unnamed;

import android.os.Bundle;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

public abstract class JsApi3rdHandler extends JsApiHandler {
  public JsApi3rdHandler(JsApiHandler2 handler2, String event) {
    super(handler2, event);
  }

  /**
   * Sentinels are matched with ==, so a fresh empty map counts as result data, not as one of
   * these.
   */
  protected static Map<String, Object> RESULT_CANCEL;
  protected static Map<String, Object> RESULT_FAIL;
  protected static Map<String, Object> RESULT_OK = new HashMap<>(1);
  protected static Map<String, Object> RESULT_SKIP;

  protected abstract Map<String, Object> run3rdapi(JsApiHandler2 _api, String token, Bundle _extras) throws Exception;

  protected void fail(String msg) {
    throw new InvalidParameterException(msg);
  }

  static {
    RESULT_CANCEL = new HashMap<>(1);
    RESULT_SKIP = new HashMap<>(1);
    RESULT_FAIL = new HashMap<>(1);
  }

  @Override
  public final void run(JsApiHandler2 _api, String callbackId, Bundle _extras) {
    Map<String, Object> retparam;
    report();
    try {

      retparam = this.run3rdapi(GenericListUtil.castElement(_api, JsApiHandler2.class), callbackId, _extras);

    } catch (Exception _exception) {
      this.notifyFail(callbackId, _exception.getMessage());
      return;
    }
    if (retparam == RESULT_CANCEL || retparam == null) {
      this.notifyCancel(callbackId);
    } else if (retparam == RESULT_FAIL) {
      this.notifyFail(callbackId, retparam);
    } else if (retparam == RESULT_OK) {
      this.notifySuccess(callbackId, (Map<String, Object>)null);
    } else if (retparam != RESULT_SKIP) {
      this.notifySuccess(callbackId, retparam);
    }
  }
}
