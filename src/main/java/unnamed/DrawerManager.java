/*
 * Runs apps opened from the drawer in a fixed pool of five Android tasks, one per DrawerBottom
 * activity class. openAppTask and openTaskByReportId first look for a slot already holding the
 * report id and bring it to the front; otherwise they take a free slot, or the least recently
 * taken one, assign the id and launch its activity in a fresh task. The opening Context and its
 * task id are saved so exitDrawer and backToHome can bring the host back and finish it. Recently
 * used report ids are kept per account in LocalCache as one '&'-joined string of at most 15
 * entries. Login events 1 and 2 rebuild the pool.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.LongSparseArray;
import android.view.View;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.drawer.controller.DrawerBottom;
import com.tencent.wework.drawer.controller.DrawerBottom1;
import com.tencent.wework.drawer.controller.DrawerBottom2;
import com.tencent.wework.drawer.controller.DrawerBottom3;
import com.tencent.wework.drawer.controller.DrawerBottom4;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine;
import com.tencent.wework.msg.views.ToolPanelFloatingView;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * 应用坞轨道显示和转换控制
 */
public class DrawerManager implements TpfEventListener {
  /**
   * The only topic onTPFEvent acts on; TOPICS registers just this one.
   */
  private static final String TOPIC_LOGIN_EVENT = "wework.login.event";
  private static final String[] TOPICS = new String[]{TOPIC_LOGIN_EVENT};

  /**
   * Created when the class loads, so the constructor's event-bus registration is in place from
   * then on; each further instance would register separately.
   */
  public static final DrawerManager INSTANCE = new DrawerManager();

  /**
   * Slot order matters: moveToEnd sends each newly taken slot to the tail, so the head is the
   * least recently taken slot and is the one reused when none is free.
   */
  private static final LinkedList<DrawerTask> TASK_LIST = new LinkedList<>();

  /**
   * Maps a screen's activity class to the report id recorded by recordActivityReport; the static
   * block fills it, and the same map object is handed to IWeDoc and ICustomerService.
   */
  private static final HashMap<Class<? extends Activity>, Long> activityReportIds = new HashMap<>();
  // <会话id, taskid>, 避免一个会话重复启用Task
  private static LongSparseArray<Integer> reportIdToTaskId = new LongSparseArray<>();

  /**
   * -1 until an open call reads it from the calling Activity; bringHostToFront moves this task
   * forward, and both record methods ignore any other task id.
   */
  private int hostTaskId = -1;
  private ToolPanelController mainToolPanel = null;
  private ToolPanelController altToolPanel = null;
  //保存打开Activity时的Context, 方便返回到消息页面
  private Context context;
  /**
   * Replaced by captureScreenshot, which first recycles the previous bitmap.
   */
  private Bitmap screenshot = null;

  //是否从消息列表进入应用坞
  private boolean fromMessageList = false;

  /**
   * A weak reference, so a view that goes away does not stay alive here; getTargetView then yields
   * null and the plain task switch is used.
   */
  private WeakReference<View> targetViewRef = null;
  //最近使用的id列表（由reportId构成）
  private List<String> recentReportIds = new ArrayList<>();

  /**
   * 0 after a reset, meaning no task is shown; isActiveTask compares against this.
   */
  private int activeTaskId = -1;

  static {
    // Five slots with task id 0 and report id 0, so all start free; clearTaskList rebuilds the
    // same five in the same order.
    TASK_LIST.add(new DrawerTask(DrawerBottom.class));
    TASK_LIST.add(new DrawerTask(DrawerBottom1.class));
    TASK_LIST.add(new DrawerTask(DrawerBottom2.class));
    TASK_LIST.add(new DrawerTask(DrawerBottom3.class));
    TASK_LIST.add(new DrawerTask(DrawerBottom4.class));

    activityReportIds.put(IEnterprise.get().getCalendarEventDetailActivityClass(), MessageListToolPanelHelperDefine.MessageListToolPanelData.Type.CALENDAR.getReportValue());

    activityReportIds.put(IEnterprise.get().getCalendarToDoDetailActivityClass(), MessageListToolPanelHelperDefine.MessageListToolPanelData.Type.TO_DO.getReportValue());

    activityReportIds.put(ICollectionFile.get().getMyFavoriteActivityClass(), MessageListToolPanelHelperDefine.MessageListToolPanelData.Type.FAVORITE.getReportValue());
    IWeDoc.get().put_DrawerManager(activityReportIds);
    activityReportIds.put(ICloudDisk.get().getCloudDiskFragmentActivityClass(), 10031L);
    activityReportIds.put(IQyDisk.get().getQyDiskMainActivityClass(), 10081L);

    ICustomerService customerService = ICustomerService.get();
    customerService.put_DrawerManager(activityReportIds);
  }

  public DrawerManager() {
    // Subscribes to TOPICS so onTPFEvent receives login events.
    AppContext2.getEventBus().register(this, TOPICS);
  }

  /**
   * titleId is 0 for the main panel and 1 for the alt panel; every click posts event 3 on the
   * "MessageListToolPanel" topic.
   */
  private ToolPanel createToolPanel(final int titleId) {
    return new ToolPanel(titleId, new ToolPanelFloatingView.OnItemClickListener() {
      @Override
      public void onItemClick() {
        AppContext2.getEventBus().postEvent("MessageListToolPanel", 3, 0, 0, null);
      }
    });
  }

  /**
   * Shows the presenter, selects the task there and records it as active, so isActiveTask(taskId)
   * becomes true.
   */
  private void showTask(int taskId) {
    DrawerHolder.INSTANCE.getPresenter().setVisible(true);
    DrawerHolder.INSTANCE.getPresenter().setCurrentTask(taskId);
    this.setActiveTaskId(taskId);
  }

  /**
   * Scans only the five entries returned by getRunningTasks(5); a task outside them, a null
   * context or any thrown error all give 0, which releaseIdleTasks treats as idle.
   */
  public static int getActivityCountForTask(Context context, int taskId) {
    if (context == null) {
      return 0;
    }
    int count = 0;
    try {
      ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
      List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(5);

      for (ActivityManager.RunningTaskInfo task : tasks) {
        Logger.debug("DrawerManager", "task id", task.id, taskId);
        if (task.id == taskId) {
          return task.numActivities;
        }
      }
    } catch (Throwable e) {}
    return count;
  }

  /**
   * Only an Activity can be finished; any other saved Context is left alone.
   */
  private void finishHost() {
    if (this.context instanceof Activity) {
      AppContext2.finishActivity((Activity) context);
    }
  }

  /**
   * contains and remove work by identity, as DrawerTask does not override equals; a slot that is
   * no longer in the list, for example after clearTaskList, is not added back.
   */
  static void moveToEnd(DrawerTask task) {
    synchronized (TASK_LIST) {
      if (TASK_LIST.contains(task)) {
        TASK_LIST.remove(task);
        TASK_LIST.addLast(task);
      }
    }
  }

  /**
   * 激活更新应用坞
   */
  private void bringTaskToFront(DrawerTask task, Context context, long conversationId) {
    // No move and no conversation mapping happen for a null task or context.
    if (task == null || context == null) {
      return;
    }

    ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
    View targetView = getTargetView();
    // With a target view the switch scales up from the view's full bounds, 0,0 to its width and
    // height; below Jelly Bean toBundle returns null.
    if (targetView != null) {
      ActivityOptionsCompat opt = ActivityOptionsCompat.makeScaleUpOptions(targetView, 0, 0, targetView.getWidth(), targetView.getHeight());
      am.moveTaskToFront(task.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME, opt.toBundle());
    } else {
      am.moveTaskToFront(task.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
    }

    // Only this reuse path maps the conversation; the new-task paths instead clear old mappings
    // for the slot.
    mapReportIdToTask(task.getTaskId(), conversationId);
  }

  private static DrawerTask findTaskByUiClass(List<DrawerTask> list, Class<? extends Activity> uiClass) {
    for (DrawerTask task : list) {
      if (task.getUIClass() == uiClass) {
        return task;
      }
    }
    return null;
  }

  /**
   * findAvailableTask takes no lock itself, so it is reached through this wrapper.
   */
  private static DrawerTask takeAvailableTask() {
    synchronized (TASK_LIST) {
      return findAvailableTask();
    }
  }

  /**
   * Returns the first slot whose report id is 0. If all five hold ids A to E in list order,
   * opening F returns A's slot, which is then overwritten.
   */
  private static DrawerTask findAvailableTask() {
    for (DrawerTask task : TASK_LIST) {
      if (task.isAvailable()) {
        return task;
      }
    }
    DrawerTask firstTask = getFirstTask(TASK_LIST);
    return firstTask != null ? firstTask : TASK_LIST.getFirst();
  }

  /**
   * Posts event 4, resets the active task and brings the host forward before finishing it; the
   * reported count depends on whether the drawer was entered from the message list.
   */
  private void backToHome() {
    AppContext2.getEventBus().postEvent("MessageListToolPanel", 4, 0, 0, null);
    this.resetActiveTask();
    this.bringHostToFront(this.context);

    if (fromMessageList) {
      SS.report(SS.EmCountReportItem.BACK_DOCK_DIAG, 1);
    } else {
      SS.report(SS.EmCountReportItem.BACK_DOCK_HOME, 1);
    }
    finishHost();
  }

  /**
   * 0 means no task, both in the presenter and in activeTaskId.
   */
  private void resetActiveTask() {
    DrawerHolder.INSTANCE.getPresenter().setReset(true);
    DrawerHolder.INSTANCE.getPresenter().setCurrentTask(0);
    this.setActiveTaskId(0);
  }

  /**
   * A report id of 0 matches any free slot, so looking up 0 returns the first free one.
   */
  private static DrawerTask findTaskByReportId(List<DrawerTask> list, long reportId) {
    for (DrawerTask task : list) {
      if (task.matchesReportId(reportId)) {
        return task;
      }
    }
    return null;
  }

  /**
   * Any slot whose Android task has fewer than 2 activities, including 0 when it could not be
   * found, gets report id 0 and becomes free; its task id is kept. Each slot triggers its own
   * running-task query.
   */
  private static void releaseIdleTasks(Context context) {
    synchronized (TASK_LIST) {
      for (DrawerTask task : TASK_LIST) {
        int count = getActivityCountForTask(context, task.getTaskId());
        if (count < 2) {
          task.release();
        }
      }
    }
  }

  /**
   * The first call casts context to Activity and attaches the panel there; later calls return that
   * same controller whatever context is passed.
   */
  private ToolPanelController getMainToolPanel(Context context) {
    if (mainToolPanel == null) {
      mainToolPanel = new ToolPanelController(createToolPanel(0));
      mainToolPanel.attachTo((Activity) context);
    }
    return mainToolPanel;
  }

  private ToolPanelController getAltToolPanel(Context context) {
    if (altToolPanel == null) {
      altToolPanel = new ToolPanelController(createToolPanel(1));
      altToolPanel.attachTo((Activity) context);
    }
    return altToolPanel;
  }

  /**
   * null only for an empty list.
   */
  private static DrawerTask getFirstTask(List<DrawerTask> list) {
    Iterator<DrawerTask> it = list.iterator();
    if (!it.hasNext()) {
      return null;
    }
    return it.next();
  }

  /**
   * Joins with '&' and removes the trailing separator: ["10031", "7"] gives "10031&7"; null or
   * empty gives "".
   */
  private String encodeRecentIds(List<String> recentIds) {
    StringBuilder builder = new StringBuilder();
    if (recentIds != null && recentIds.size() > 0) {
      for (String data : recentIds) {
        builder.append(data);
        builder.append("&");
      }
      builder.deleteCharAt(builder.length() - 1);
    }
    Logger.debug("DrawerManager", "encodeRecentIds", recentIds, builder);
    return builder.toString();
  }

  private static DrawerTask getTaskByReportId(long reportId) {
    synchronized (TASK_LIST) {
      return findTaskByReportId(TASK_LIST, reportId);
    }
  }

  /**
   * Inverse of encodeRecentIds: "10031&7" gives ["10031", "7"]; an empty input gives an empty
   * list.
   */
  private List<String> decodeRecentIds(String reportIds) {
    List<String> list = new ArrayList<>();
    if (!StringUtils.isEmpty(reportIds)) {
      String recentIds[] = reportIds.split("&");
      Logger.debug("DrawerManager", "decodeRecentIds", reportIds, recentIds);
      list.addAll(Arrays.asList(recentIds));
    }
    return list;
  }

  public boolean isActiveTask(int taskId) {
    return this.activeTaskId == taskId;
  }

  /**
   * 0 when no slot has that task id, which is also the value of a free slot.
   */
  public long getTaskReportId(int taskId) {
    synchronized (TASK_LIST) {
      for (DrawerTask task : TASK_LIST) {
        if (task.getTaskId() == taskId) {
          return task.getReportId();
        }
      }
    }
    return 0;
  }

  /**
   * 0 is the cleared value, so it is ignored as input. Matching entries are set to 0, not removed;
   * getTaskIdByReportId drops them when they are later looked up.
   */
  public void clearReportMapping(int taskId) {
    if (taskId == 0) {
      return;
    }

    for (int i = 0; i < reportIdToTaskId.size(); i++) {
      int value = reportIdToTaskId.valueAt(i);
      if (taskId == value) {
        reportIdToTaskId.setValueAt(i, 0);
      }
    }
  }

  public void setHostTaskId(int hostTaskId) {
    this.hostTaskId = hostTaskId;
  }

  public void setActiveTaskId(int activeTaskId) {
    this.activeTaskId = activeTaskId;
  }

  /**
   * The Android move waits 100 ms, while the presenter switches at once; fromMessageList is set
   * here from the context's type in both directions.
   */
  public void switchToTask(final Context context, final int taskId) {
    if (context == null) {
      return;
    }

    ThreadUtil.postDelayed(new Runnable() {
      @Override
      public void run() {
        ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(
            taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION);
      }
    }, 100);

    if (context instanceof MessageListActivity) {
      this.fromMessageList = true;
    } else {
      this.fromMessageList = false;
    }

    this.showTask(taskId);
  }

  /**
   * Keyed by conversation id; a later put for the same conversation replaces the earlier task.
   */
  public void mapReportIdToTask(int taskId, long conversationId) {
    reportIdToTaskId.put(conversationId, taskId);
  }

  /**
   * The report id is appOpenId from the detail when businessId is 20000, thirdappid when it is
   * 10000, and businessId itself otherwise.
   */
  public void openAppTask(Context context, AppModel appModel, long conversationId) {
    this.context = context;
    // Releasing idle slots first frees slots whose activities are gone, so the lookup below cannot
    // match them and they can be reused.
    releaseIdleTasks(context);

    long reportId = appModel.businessId;
    if (appModel.businessId == 20000) {
      reportId = appModel.detail.appOpenId;
    } else if (appModel.businessId == 10000) {
      reportId = appModel.thirdappid;
    }

    DrawerTask task = getTaskByReportId(reportId);
    if (task != null) {
      bringTaskToFront(task, context, conversationId);
    } else {
      // Order: take a slot, move it to the tail, give it the report id so it stops being free,
      // then clear conversation mappings to its old task id. CLEAR_TASK with NEW_TASK starts the
      // slot's activity in a fresh task, and showTask below uses whatever task id the slot holds
      // now, which only setTaskIdForUi changes.
      task = takeAvailableTask();
      moveToEnd(task);
      task.setReportId(reportId);
      this.clearReportMapping(task.getTaskId());
      Intent intent = new Intent(context, task.getUIClass());
      intent.putExtra("EXTRA_KEY_REPORT_ID", reportId);
      intent.putExtra("EXTRA_KEY_CONVERSATION_ID", conversationId);
      intent.putExtra("EXTRA_KEY_BUSINESS_ID", appModel.businessId);
      intent.putExtra("EXTRA_KEY_BUSINESS_URL", appModel.businessUrl);
      intent.putExtra("EXTRA_KEY_CONTENT_URL", appModel.contentUrl);
      intent.putExtra("EXTRA_KEY_OPEN_ID", appModel.detail.appOpenId);
      intent.putExtra("EXTRA_KEY_APP_DETAIL_DATA", WwOpenapi.WSNewCorpAppDetail.toByteArray(appModel.detail));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    }

    // The host task id follows the latest caller that is an Activity.
    if (context instanceof Activity) {
      this.hostTaskId = ((Activity) context).getTaskId();
    }

    // Only ever set to true in this method; switchToTask can set it back to false.
    if (context instanceof MessageListActivity) {
      this.fromMessageList = true;
    }
    DrawerHolder.INSTANCE.getPresenter().setPanels(this.getMainToolPanel(context), this.getAltToolPanel(context));
    this.showTask(task.getTaskId());
  }

  /**
   * Binds an Android task id to the slot whose activity class matches; an unknown class changes
   * nothing.
   */
  public void setTaskIdForUi(Class<? extends Activity> uiClass, int taskId) {
    synchronized (TASK_LIST) {
      DrawerTask task = findTaskByUiClass(TASK_LIST, uiClass);
      if (task != null) {
        task.setTaskId(taskId);
      }
    }
  }

  /**
   * Copies the decor view's drawing cache into a new bitmap; without a cache the screenshot is
   * left as recycleBitmap returned it. backToHome runs after 200 ms even when fromActivity is
   * null.
   */
  public void captureScreenshot(Activity fromActivity) {
    if (fromActivity != null) {
      View decorView = fromActivity.getWindow().getDecorView();
      decorView.setDrawingCacheEnabled(true);
      Bitmap drawingCache = decorView.getDrawingCache();
      this.screenshot = ImageBytesUtil.recycleBitmap(this.screenshot);
      if (drawingCache != null) {
        this.screenshot = ImageUtils.createBitmap(drawingCache, 0, 0, drawingCache.getWidth(), drawingCache.getHeight());
      }
      decorView.setDrawingCacheEnabled(false);
    }

    ThreadUtil.postDelayed(new Runnable() {
      @Override
      public void run() {
        backToHome();
      }
    }, 200);
  }

  /**
   * Same flow as openAppTask, but the caller gives the report id and the launch intent carries
   * only the report and conversation ids.
   */
  public void openTaskByReportId(Context context, long reportId, long conversationId) {
    this.context = context;

    releaseIdleTasks(context);

    DrawerTask task = getTaskByReportId(reportId);
    if (task != null) {
      this.bringTaskToFront(task, context, conversationId);
    } else {
      task = takeAvailableTask();
      moveToEnd(task);
      task.setReportId(reportId);
      this.clearReportMapping(task.getTaskId());
      Intent intent = new Intent(context, task.getUIClass());
      intent.putExtra("EXTRA_KEY_REPORT_ID", reportId);
      intent.putExtra("EXTRA_KEY_CONVERSATION_ID", conversationId);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      context.startActivity(intent);
    }

    if (context instanceof Activity) {
      this.hostTaskId = ((Activity) context).getTaskId();
    }

    if (context instanceof MessageListActivity) {
      this.fromMessageList = true;
    }
    DrawerHolder.INSTANCE.getPresenter().setPanels(this.getMainToolPanel(context), this.getAltToolPanel(context));
    this.showTask(task.getTaskId());
  }

  /**
   * Acts only for the host task. Reloads the account's stored list, puts the class's report id
   * first and keeps the first 15 distinct ids: stored "7&3" and new 3 give [3, 7, 3], then {3, 7},
   * saved as "3&7". A class with no report id writes nothing.
   */
  public void recordActivityReport(Class<? extends Activity> uiClass, int taskId) {
    if (this.hostTaskId != taskId) {
      return;
    }
    this.recentReportIds.clear();
    this.recentReportIds.addAll(this.decodeRecentIds(LocalCache.getInstance().getString(String.valueOf(IAccount.get().getVid()))));
    if (activityReportIds.containsKey(uiClass)) {
      Long reportId = activityReportIds.get(uiClass);
      this.recentReportIds.add(0, String.valueOf(reportId));
      LinkedHashSet<String> set = new LinkedHashSet<>();
      // LinkedHashSet keeps the first, newest occurrence of each id and its order; the loop stops
      // once 15 distinct ids are collected.
      for (int i = 0; i < recentReportIds.size(); i++) {
        String recentReportId = recentReportIds.get(i);
        set.add(recentReportId);
        if (set.size() >= 15) {
          break;
        }
      }
      LocalCache.getInstance().putString(String.valueOf(IAccount.get().getVid()), this.encodeRecentIds(new ArrayList<>(set)));
    }
  }

  /**
   * Unlike backToHome this clears the current task's conversation mappings, posts event 2 and
   * reports no count.
   */
  public void exitDrawer() {
    AppContext2.getEventBus().postEvent("MessageListToolPanel", 2, 0, 0, null);
    this.clearReportMapping(DrawerHolder.INSTANCE.getPresenter().getCurrentTask());
    this.resetActiveTask();
    this.bringHostToFront(this.context);
    finishHost();
  }

  public Bitmap getScreenshot() {
    return this.screenshot;
  }

  /**
   * null if no view was set or the view has been collected.
   */
  public View getTargetView() {
    return this.targetViewRef != null ? this.targetViewRef.get() : null;
  }

  public void resetTask() {
    this.resetActiveTask();
  }

  /**
   * 获取最近使用的reportId
   */
  public List<Long> getRecentReportIds() {
    // Long.decode parses each stored id; on the first failure the error is logged and the ids
    // parsed so far are returned.
    List<Long> list = new ArrayList<>();
    try {
      List<String> ids = decodeRecentIds(LocalCache.getInstance().getString(String.valueOf(IAccount.get().getVid())));
      for (String id : ids) {
        list.add(Long.decode(id));
      }
    } catch (Exception e) {
      Logger.error("DrawerManager", e.getMessage());
    }
    return list;
  }

  public void releaseTask(Class<? extends Activity> uiClass) {
    synchronized (TASK_LIST) {
      DrawerTask task = findTaskByUiClass(TASK_LIST, uiClass);
      if (task != null) {
        task.release();
      }
    }
  }

  /**
   * Uses the saved hostTaskId, which is -1 until an open call sets it.
   */
  public void bringHostToFront(Context context) {
    if (context == null) {
      return;
    }
    ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).moveTaskToFront(
        hostTaskId, 0);
  }

  /**
   * Finishes and removes each of the app's tasks whose id belongs to a slot, clearing its
   * mappings, then replaces the slots with five new free ones whose task id is 0. Any error is
   * logged and stops the rest.
   */
  public void clearTaskList(Context context) {
    if (context == null) {
      Logger.error("DrawerManager", "clearTaskList error", "context == null");
      return;
    }
    try {
      List<ActivityManager.AppTask> appTasks = ((ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE)).getAppTasks();
      for (ActivityManager.AppTask appTask : appTasks) {
        if (appTask != null && appTask.getTaskInfo() != null) {
          if (this.inTaskList(appTask.getTaskInfo().id)) {
            this.clearReportMapping(appTask.getTaskInfo().id);
            appTask.finishAndRemoveTask();
          }
        }
      }

      TASK_LIST.clear();
      TASK_LIST.add(new DrawerTask(DrawerBottom.class));
      TASK_LIST.add(new DrawerTask(DrawerBottom1.class));
      TASK_LIST.add(new DrawerTask(DrawerBottom2.class));
      TASK_LIST.add(new DrawerTask(DrawerBottom3.class));
      TASK_LIST.add(new DrawerTask(DrawerBottom4.class));
    } catch (Throwable e) {
      Logger.error("DrawerManager", "clearTaskList error", e.getMessage());
    }
  }

  /**
   * A null view is ignored and the previous reference is kept.
   */
  public void setTargetView(View targetView) {
    if (targetView != null) {
      this.targetViewRef = new WeakReference<View>(targetView);
    }
  }

  /**
   * Returns the mapped task only while some slot still has that id; otherwise the entry is removed
   * and 0 is returned.
   */
  public int getTaskIdByReportId(long reportId) {
    int taskId = reportIdToTaskId.get(reportId, 0);
    if (this.inTaskList(taskId)) {
      return taskId;
    } else {
      reportIdToTaskId.remove(reportId);
      return 0;
    }
  }

  /**
   * Slots never given a task id hold 0, so 0 counts as in the list while any such slot exists.
   */
  public boolean inTaskList(int taskId) {
    synchronized (TASK_LIST) {
      for (DrawerTask task : TASK_LIST) {
        if (task.getTaskId() == taskId) {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Uses the Context saved by the last open call; if none was saved, clearTaskList logs and
   * returns.
   */
  @Override
  public void onTPFEvent(String topicName, int eventId, int param, int success, Object cookie) {
    if (StringUtils.equals(topicName, TOPIC_LOGIN_EVENT)) {
      if (eventId == 1 || eventId == 2) {
        clearTaskList(context);
      }
    }
  }

  /**
   * Same update as recordActivityReport, but with the report id given, so it always writes for the
   * host task.
   */
  public void recordDrawerActivityReportId(long reportId, int taskId) {
    if (this.hostTaskId != taskId) {
      return;
    }
    this.recentReportIds.clear();
    this.recentReportIds.addAll(this.decodeRecentIds(LocalCache.getInstance().getString(String.valueOf(IAccount.get().getVid()))));
    this.recentReportIds.add(0, String.valueOf(reportId));
    LinkedHashSet<String> set = new LinkedHashSet<>();
    for (int i = 0; i < recentReportIds.size(); i++) {
      String recentReportId = recentReportIds.get(i);
      set.add(recentReportId);
      if (set.size() >= 15) {
        break;
      }
    }
    LocalCache.getInstance().putString(String.valueOf(IAccount.get().getVid()), this.encodeRecentIds(new ArrayList<>(set)));
  }

}
