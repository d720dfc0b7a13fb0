/*
 * Base for JS API handlers that answer the page through api.sendCallback. The result string is the
 * event plus a suffix such as :ok, :cancel, :fail or :fail_ with an error type. report should run
 * first: it counts the call and stores the start time. doReport, run by each notify method that
 * sends a callback, records the outcome and elapsed time while that time is set, then clears it.
 */
package unnamed;

import android.os.SystemClock;

import com.tencent.wework.statistics.SS;

import java.util.Map;

public abstract class JsApiHandler extends BaseJsInterface {
  public JsApiHandler(JsApiHandler2 handler2, String event) {
    super(handler2, event);
  }

  /**
   * Any error while reaching the config or permission wrapper, such as a null along the chain,
   * counts as not allowed.
   */
  public final boolean canJsCall(String apiName) {
    try {
      return this.api.getConfig().getPermissionWrapper().canJsCall(apiName);
    } catch (Throwable e) {
      return false;
    }
  }

  public void notifyCancel(String token) {
    this.api.sendCallback(token,event + ":cancel",null);
    doReport("cancel");
  }

  public void notifyCancel(String token,Map<String, Object> dict) {
    this.api.sendCallback(token,event + ":cancel",dict);
    doReport("cancel");
  }

  /**
   * Sends the given type as is, without the event prefix, and is reported as ok.
   */
  public void notifyCommonResult( String token,String type,Map<String, Object> dict) {
    this.api.sendCallback(token,type,dict);
    doReport("ok");
  }

  public void notifyFail(String token) {
    this.api.sendCallback(token,event + ":fail",null);
    doReport("fail");
    Logger3.d("I3rdJsInterface", "notifyFail", token);
  }

  public void notifyFail(String token,String errType) {
    this.api.sendCallback(token,event + ":fail_" + errType,null);
    doReport("fail");
    Logger3.d("I3rdJsInterface", "notifyFail", token, errType);
  }

  public void notifyFail(String token,String errType,Map<String, Object> dict) {
    this.api.sendCallback(token,event + ":fail_" + errType,dict);
    doReport("fail");
    Logger3.d("I3rdJsInterface", "notifyFail", token, errType);
  }

  public void notifyFail(String token,Map<String, Object> dict) {
    this.api.sendCallback(token,event + ":fail",dict);
    doReport("fail");
    Logger3.d("I3rdJsInterface", "notifyFail", token, dict);
  }

  @Override
  public void notifyPageResume() {
  }

  public void notifySuccess(String token, String errType,Map<String, Object> dict) {
    this.api.sendCallback(token,event + ":ok_" + errType,dict);
    doReport("ok");
  }

  public void notifySuccess(String str, Map<String, Object> dict) {
    this.api.sendCallback(str,event + ":ok", dict);
    doReport("ok");
  }

  private long start;

  public void report() {
    SS.e(78502671, "JSAPI_" + event, 1);
    start = SystemClock.uptimeMillis();
  }

  private void doReport(String source) {
    // Zero means report was not called or this call was already recorded, so a second notify for
    // the same call adds no statistics.
    if (start <= 0) return;

    int value = -1;
    switch (source) {
      case "ok":
        value = 0;
        break;
      case "cancel":
        value = 1;
        break;
      case "fail":
        // fail is recorded as -1
        break;
    }

    // For example, a cancel of event E is recorded as E,1,cancel followed by the session start
    // time; a fail gives value -1.
    StringBuilder LoginIdValue = new StringBuilder();
    LoginIdValue.append(this.event).append(",")
        .append(value).append(",")
        .append(source).append(",")
        .append(this.api.getSessionStartTime());

    SS.addCommonRecordByVid(80000378,
        "JSApiRelated",
        LoginIdValue.toString());

    StringBuilder builder = new StringBuilder();
    builder.append("JSAPI_").append(this.event).append("_").append(source);
    SS.d(78502671, builder.toString(),
        SystemClock.uptimeMillis() - start);

    start = 0;
  }

}
