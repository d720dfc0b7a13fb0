/*
 * Resolves short page names to the Android components that handle them. The constructor fills a
 * name-to-component table once, with every entry in the same application package. getComponentName
 * looks a name up and throws ActivityNotFoundException when the name is absent. getPriority
 * reports 0 for this Transition.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;

import com.tencent.wework.api.Transition;
import com.tencent.wework.transition.appbrand.ForwardMessageUIProxy_JsApiShareAppMessage;
import com.tencent.wework.transition.appbrand.JsApiChooseFileUIProxy;
import com.tencent.wework.transition.appbrand.JsApiChooseWeworkContactUIProxy;
import com.tencent.wework.transition.appbrand.JsApiChooseWeworkConversationUIProxy;
import com.tencent.wework.transition.appbrand.JsApiOpenDocumentUIProxy;
import com.tencent.wework.transition.appbrand.JsApiSendMessageToWxUIProxy;
import com.tencent.wework.transition.appbrand.JsApiWwLogicInternalUIProxy;
import com.tencent.wework.transition.appbrand.JsApiWwShowUserProfileUIProxy;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a page's short name to the component that handles it.
 */
public class TransitionConfig implements Transition {
  /**
   * Package-private and mutable. Its keys are lookup names that need not equal the target class's
   * simple name.
   */
  Map<String, ComponentName> componentMap = new HashMap<>();

  public TransitionConfig() {
    // Each target is given as a package name plus the class's canonical name, so renaming a proxy
    // class updates its target, while the key string stays the same.
    componentMap.put("JsApiChooseFileUIProxy", new ComponentName("com.tencent.wework", JsApiChooseFileUIProxy.class.getCanonicalName()));
    componentMap.put("JsApiChooseWeworkContactUIProxy",
        new ComponentName("com.tencent.wework", JsApiChooseWeworkContactUIProxy.class.getCanonicalName()));
    componentMap.put("JsApiOpenDocumentUIProxy", new ComponentName("com.tencent.wework", JsApiOpenDocumentUIProxy.class.getCanonicalName()));
    // An example of a key that differs from its class: "JsApiShareAppMessageUIProxy" resolves to
    // ForwardMessageUIProxy_JsApiShareAppMessage.
    componentMap.put("JsApiShareAppMessageUIProxy",
        new ComponentName("com.tencent.wework", ForwardMessageUIProxy_JsApiShareAppMessage.class.getCanonicalName()));
    componentMap.put("JsApiWwShowUserProfileUIProxy",
        new ComponentName("com.tencent.wework", JsApiWwShowUserProfileUIProxy.class.getCanonicalName()));
    componentMap.put("JsApiChooseWeworkConversationUIProxy",
        new ComponentName("com.tencent.wework", JsApiChooseWeworkConversationUIProxy.class.getCanonicalName()));
    componentMap.put("JsApiWwLoginInternalUIProxy",
        new ComponentName("com.tencent.wework", JsApiWwLogicInternalUIProxy.class.getCanonicalName()));

    componentMap.put("JsApiSendMessageToWxUIProxy",
        new ComponentName("com.tencent.wework", JsApiSendMessageToWxUIProxy.class.getCanonicalName()));
  }

  public int getPriority() {
    return 0;
  }

  public ComponentName getComponentName(String shortName) throws ActivityNotFoundException {
    ComponentName cn = componentMap.get(shortName);
    // No entry stores a null value, so null here means an unknown key. For example, "Foo" throws
    // with the message "ActivityTransitionConf not match shortName=Foo", and a null name fails the
    // same way.
    if (cn != null) {
      return cn;
    } else {
      StringBuilder sb = new StringBuilder();
      sb.append("ActivityTransitionConf not match shortName=").append(shortName);
      throw new ActivityNotFoundException(sb.toString());
    }
  }
}
