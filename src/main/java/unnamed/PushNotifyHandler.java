/*
 * Receives long-link push notifications, moves them to the main thread, and routes them by type.
 * Some are published raw on the event manager, some request a sync, and message payloads are
 * parsed and handed to dispatchMessages. dispatchMessages filters duplicate message ids through
 * one static set shared by every path, publishes each message by type, and holds one type-4
 * message back until the rest of the batch is out.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PushNotifyHandler
{
  /**
   * Ids are only ever added in this class, so an id repeated in any later batch or path is
   * skipped.
   */
  private static HashSet<Long> recentMsgIds = new HashSet(100);
  /**
   * Created lazily on the first notify; posting through it runs handleNotify on the main looper in
   * arrival order.
   */
  private static Handler mHandler;

  static void dispatchMessages(List<CsCmdProtos.TalkRoomEvent> events)
  {
    List changeEvents = new ArrayList();
    TpfEventManager eventManager = AppContext2.getEventManager();
    CsCmdProtos.TalkRoomEvent deferredEvent = null;
    for (CsCmdProtos.TalkRoomEvent event : events)
    {
      if (event == null) {
        continue;
      }
      // The id is recorded before any type check, so the dropped types 18 and 19 also count as
      // seen.
      if (recentMsgIds.contains(event.msgId))
      {
        Logger3.d("PbPushReceiver", new Object[] { "NOTIFY_MSG msgid contains ", Long.valueOf(event.msgId) });
        continue;
      }
      Logger3.d("PbPushReceiver", new Object[] { "NOTIFY_MSG item ", Long.valueOf(event.msgId), Integer.valueOf(event.msgType) });
      recentMsgIds.add(Long.valueOf(event.msgId));
      if (event.msgType == 4)
      {
        // Type 4 is dispatched after all others
        deferredEvent = event;
        // A later type-4 event in the same batch overwrites this one, so only the last is
        // published.
        continue;
      }
      // Types 18 and 19 are dropped, type 20 is gathered for a single list publish, and every
      // other type is published as it comes.
      if ((event.msgType != 18) && (event.msgType != 19))
      {
        if (event.msgType == 20)
        {
          changeEvents.add(event);
          continue;
        }
        eventManager.publish("topic_new_notify_msg", event.msgType, 0, 0, event);
      }
    }
    // Publish order is single messages first, then the type-20 list, then the held type-4 message.
    // For ids 1 (type 4), 2 (type 7), 3 (type 20) and 4 (type 20), this publishes 2, then [3, 4],
    // then 1.
    if (changeEvents.size() > 0) {
      eventManager.publish("topic_change_mobile_msg", 20, 0, 0, changeEvents);
    }
    if (deferredEvent != null) {
      eventManager.publish("topic_new_notify_msg", deferredEvent.msgType, 0, 0, deferredEvent);
    }
  }
  
  public static void onLongLinkNotify(final int type, final byte[] data)
  {
    if (mHandler == null) {
      mHandler = new Handler(Looper.getMainLooper());
    }
    mHandler.post(new Runnable()
    {
      public void run()
      {
        PushNotifyHandler.handleNotify(type, data);
      }
    });
  }
  
  private static void handleNotify(int type, byte[] data)
  {
    Logger3.d("PbPushReceiver", new Object[] { "long link notify Type:" + type });
    TpfEventManager eventManager = AppContext2.getEventManager();
    // Type 2 is ignored without a log. Types 5, 6 and 12 publish the raw bytes, and 12 also passes
    // its type in the next argument.
    if (3 == type) {
      handleBasicSync(type, data);
    }
    else if (2 != type)
    {
      if (5 == type) {
        eventManager.publish("topic_longlink_notify_event", 5, 0, 0, data);
      } else if (6 == type) {
        eventManager.publish("topic_longlink_notify_event", 6, 0, 0, data);
      } else if (7 == type) {
        handleUrgentMsg(type, data);
      } else if (type == -1000) {
        handleConfigSync(type, data);
      } else if (12 == type) {
        eventManager.publish("topic_longlink_notify_event", 12, type, 0, data);
      } else {
        Logger3.info("PbPushReceiver", new Object[] { "notify unHandle Type:" + type });
      }
    }
  }
  
  private static void handleUrgentMsg(int type, byte[] data)
  {
    CsCmdProtos.CommandWrapper wrapper;
    try
    {
      wrapper = CsCmdProtos.CommandWrapper.parseFrom(data);
    }
    catch (Exception e)
    {
      Logger3.info("PbPushReceiver", new Object[] { "UrgentMsgNotify.parseFrom faild", e });
      wrapper = null;
    }
    if (wrapper != null)
    {
      CsCmdProtos.TalkRoomEvent event = wrapper.payload;
      Logger3.info("PbPushReceiver", new Object[] { "noitifyUrgentMsg type: ", Integer.valueOf(type), " msgItem.msgType: ", Integer.valueOf(event.msgType) });
      // Every urgent message except type 43 also requests sync kind 7, and a type-4 message gets
      // createTime -1 before dispatch.
      if (event.msgType != 43) {
        SyncHelper.getInstance().requestSync(7);
      }
      if (event.msgType == 4) {
        event.createTime = -1L;
      }
      ArrayList events = new ArrayList();
      events.add(event);
      // Going through dispatchMessages applies the same duplicate-id filter that batches get.
      dispatchMessages(events);
    }
  }
  
  public static void handleConfigSync(int type, byte[] data)
  {
    int i = 0;
    CsCmdProtos.MessageBatch batch;
    try
    {
      batch = CsCmdProtos.MessageBatch.parseFrom(data);
    }
    catch (Exception e)
    {
      Logger3.d("PbPushReceiver", new Object[] { "ConfigSyncDataMgr Exception doServerCmdList" });
      batch = null;
    }
    if (batch == null) {
      return;
    }
    CsCmdProtos.TalkRoomEvent[] items = batch.items;
    // An empty batch publishes nothing; a parse failure was logged and dropped above.
    if (items.length > 0)
    {
      Logger3.info("PbPushReceiver", new Object[] { "notifyMsgItem QcMsgItems.length: ", Integer.valueOf(items.length) });
      ArrayList events = new ArrayList();
      int j = items.length;
      while (i < j)
      {
        events.add(items[i]);
        i += 1;
      }
      dispatchMessages(events);
    }
  }
  
  private static void handleBasicSync(int type, byte[] data)
  {
    CsCmdProtos.SyncState syncState;
    try
    {
      syncState = CsCmdProtos.SyncState.parseFrom(data);
    }
    catch (Exception e)
    {
      Logger3.info("PbPushReceiver", new Object[] { "BasicSyncNotify.parseFrom faild", e });
      return;
    }
    if (syncState == null) {
      return;
    }
    // The SyncState count is converted to a sync data type; a negative result or type 1 requests
    // no sync.
    int syncType = SyncTypeConverter.getSyncDataTypeFromSKType(syncState.count);
    Logger3.d("PbPushReceiver", new Object[] { "notifySync getSyncDataTypeFromSKType", Integer.valueOf(syncType) });
    if ((syncType >= 0) && (syncType != 1)) {
      SyncHelper.getInstance().requestSync(syncType);
    }
  }
}
