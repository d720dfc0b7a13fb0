/*
 * Reports camera capture outcomes to the statistics service, choosing an event id by stage and by
 * the detected flag, and for opens also by side. After each report it tells the VoIP checker which
 * capture stage was reached. Every event passes 3 and the current user's vid; only open attempts
 * and preview errors carry value text.
 */
package unnamed;

import com.tencent.wework.statistics.SS;

public class CaptureReporter {
  /**
   * Value text looks like "facefirst=true,w=640,h=480,e=" followed by info, and the call signals
   * stage 2.
   */
  public static void reportOpenAttempt(boolean detected, boolean faceFirstFlag, int w, int h, String info, boolean fromSide) {
    StringBuilder value = new StringBuilder();
    value.append("facefirst=").append(faceFirstFlag).append(",");
    value.append("w=").append(w).append(",");
    value.append("h=").append(h).append(",");
    value.append("e=").append(info);
    if (fromSide) {
      if (detected) {
        SS.reportEvent(734, 3, value.toString(), AppContext.getSession().getUserVid());
      } else {
        SS.reportEvent(735, 3, value.toString(), AppContext.getSession().getUserVid());
      }
    } else if (detected) {
      SS.reportEvent(756, 3, value.toString(), AppContext.getSession().getUserVid());
    } else {
      SS.reportEvent(757, 3, value.toString(), AppContext.getSession().getUserVid());
    }
    
    notifyStageChanged(2);
  }

  /**
   * Empty value text; signals stage 1.
   */
  public static void reportNoCamera(boolean detected) {
    if (detected) {
      SS.reportEvent(733, 3, "", AppContext.getSession().getUserVid());
    } else {
      SS.reportEvent(755, 3, "", AppContext.getSession().getUserVid());
    }
    notifyStageChanged(1);
  }

  public static void reportSetPreviewDisplayError(boolean detected) {
    if (detected) {
      SS.reportEvent(738, 3, "", AppContext.getSession().getUserVid());
    } else {
      SS.reportEvent(760, 3, "", AppContext.getSession().getUserVid());
    }
    notifyStageChanged(3);
  }

  public static void reportStartPreviewError(boolean detected) {
    if (detected) {
      SS.reportEvent(739, 3, "", AppContext.getSession().getUserVid());
    } else {
      SS.reportEvent(761, 3, "", AppContext.getSession().getUserVid());
    }
    notifyStageChanged(4);
  }

  public static void reportStartCapture(boolean detected) {
    if (detected) {
      SS.reportEvent(740, 3, "", AppContext.getSession().getUserVid());
    } else {
      SS.reportEvent(762, 3, "", AppContext.getSession().getUserVid());
    }
    notifyStageChanged(0);
  }

  /**
   * Uses event id 734, the same id as the side-detected case of reportOpenAttempt. The value text is
   * what differs between them.
   */
  public static void reportPreviewError(boolean useVideo, int camIndex) {
    StringBuilder value = new StringBuilder();
    value.append(useVideo ? "video" : "camera").append("|").append(String.valueOf(camIndex));
    SS.reportEvent(734, 3, value.toString(), AppContext.getSession().getUserVid());
    notifyStageChanged(5);
  }

  /**
   * Notifies stage 0, the same stage as reportStartCapture.
   */
  public static void reportOpenResult(boolean detected, boolean fromSide) {
    if (fromSide) {
      if (detected) {
        SS.reportEvent(736, 3, "", AppContext.getSession().getUserVid());
      } else {
        SS.reportEvent(737, 3, "", AppContext.getSession().getUserVid());
      }
    } else if (detected) {
      SS.reportEvent(758, 3, "", AppContext.getSession().getUserVid());
    } else {
      SS.reportEvent(759, 3, "", AppContext.getSession().getUserVid());
    }
    notifyStageChanged(0);
  }

  /**
   * The stage is dropped unless the checker instance is a VoipCallback that reports itself as
   * working; getInstance is called again for each check and for the call.
   */
  private static void notifyStageChanged(int stage) {
    if (VoipChecker.getInstance() instanceof VoipCallback && ((VoipCallback)VoipChecker.getInstance()).isWorking()) {
      ((VoipCallback)VoipChecker.getInstance()).notifyStage(stage);
    }
  }
}
