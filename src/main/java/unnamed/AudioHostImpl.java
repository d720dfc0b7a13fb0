/*
 * Bridges the AudioHost contract to the app's own services. Config calls go to the app cache
 * store, and thresholds are read from VoipConfig static fields. Reports and logs go to
 * AudioConstants and Logger3. showAuthDialog handles a recording authorisation failure. It
 * notifies the user when an auth config exists, then either fails the active VoIP call or ends the
 * talk room call.
 */
package unnamed;

import android.content.Context;

import com.tencent.wecall.talkroom.model.TalkRoomService;

public class AudioHostImpl implements AudioHost {
  private ConfigStore configStore = null;
  private AudioErrorCodes errorCodes = null;

  public AudioHostImpl() {
    // The cache store is captured once, when the host is built, and every method forwards to it
    // unchanged.
    configStore = new ConfigStore() {
      private CacheStore s = AppEnvironment.getInstance().getCacheStore();

      @Override
      public boolean getBoolean(String key, boolean defValue) {
        return s.getBoolean(key, defValue);
      }

      @Override
      public int getInt(String key) {
        return s.getInt(key);
      }

      @Override
      public void setBoolean(String key, boolean value) {
        s.setBoolean(key, value);
      }

      @Override
      public void setInt(String key, int value) {
        s.setInt(key, value);
      }
    };

    // Each getter reads its VoipConfig field on every call, so changes to those fields take effect
    // without rebuilding the host.
    errorCodes = new AudioErrorCodes() {
      @Override
      public int getErrorCodeN() {
        return VoipConfig.errorCodeN;
      }

      @Override
      public int getErrorCodeK() {
        return VoipConfig.errorCodeK;
      }

      @Override
      public int getErrorCodeJ() {
        return VoipConfig.errorCodeJ;
      }

      @Override
      public int getErrorCodeL() {
        return VoipConfig.errorCodeL;
      }

      @Override
      public int getErrorCodeM() {
        return VoipConfig.errorCodeM;
      }

      @Override
      public int getErrorCodeP() {
        return VoipConfig.errorCodeP;
      }

      @Override
      public int getErrorCodeO() {
        return VoipConfig.errorCodeO;
      }

      @Override
      public int getErrorCodeR() {
        return VoipConfig.errorCodeR;
      }

      @Override
      public int getErrorCodeS() {
        return VoipConfig.errorCodeS;
      }

      @Override
      public int getErrorCodeQ() {
        return VoipConfig.errorCodeQ;
      }
    };
  }

  @Override
  public ConfigStore getConfigStore() {
    return configStore;
  }

  @Override
  public boolean isFeatureEnabled() {
    // Returns whatever AudioConstants.speakerOn holds when it is called.
    return AudioConstants.speakerOn;
  }

  @Override
  public AudioErrorCodes getErrorCodes() {
    return errorCodes;
  }

  @Override
  public void reportEvent(int event, String eventInfo, int scene) {
    AudioConstants.reportAction(event, eventInfo, scene);
  }

  @Override
  public void handleError(int sessionId, int errorCode) {
    // sessionId and errorCode are passed unchanged to reportActionWithExtra.
    AudioConstants.reportActionWithExtra(sessionId, errorCode);
  }

  @Override
  public void showAuthDialog(int sessionId, int errorCode) {
    Logger3.d("Audio.Assist"
      , new Object[] { "showAuthDialog errorCode: ", sessionId, errorCode });
    // The auth config is looked up by sessionId; without one, no notice is shown, but the call is
    // still failed below.
    CsCmdProtos.PhoneAuthConfig item = AuthConfigManager.getInstance().getAuthConfig(sessionId);
    if (item != null) {
      AuthDialogs.notifyNoRecordAuth(item, errorCode, null, true);
    }
    boolean isTalkroom = false;
    // An active VoIP call is told of the failure, and an event with code 6 is posted on
    // event_topic_wxvoip. Otherwise the talk room path runs.
    if (VoipChecker.isVoipActive()) {
      VoipCallManager
        .getInstance()
        .onAuthFailed(sessionId);
      AppContext2.getEventBus().post("event_topic_wxvoip", 6, 0, 0, null);
    } else {
      isTalkroom = true;
    }
    if (isTalkroom) {
      // Talk room path: the session status is set to 101, error -2001 is reported, and flag bit
      // 0x1 is set on the session. Then the service is notified and the call is ended with -300.
      TalkRoomController.getTalkRoomService().session.setStatus(101);
      CallControl.reportError(-2001);
      TalkRoomController.getTalkRoomService().session.flags |= 0x1;
      TalkRoomController.getTalkRoomService();
      TalkRoomService.onAuthFailed(sessionId);
      TalkRoomController.getTalkRoomService().getCallController().endCall(-300);
    }
  }

  @Override
  public Context getAppContext() {
    return AppContext2.context;
  }

  @Override
  public void logDebug(String tag, Object... args) {
    Logger3.d(tag, args);
  }

  @Override
  public boolean hasSession(int deviceType) {
    // True when an auth config exists for the id; this is the same lookup that showAuthDialog keys
    // by sessionId.
    return AuthConfigManager.getInstance().getAuthConfig(deviceType) != null;
  }

  @Override
  public void logError(String tag, Object... args) {
    // Errors are logged at info level.
    Logger3.info(tag, args);
  }
}
