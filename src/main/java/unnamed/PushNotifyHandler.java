package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Runs long-link push payloads on the main thread and republishes them as event-manager topics.
 * Message ids already seen are dropped.
 */
public class PushNotifyHandler
{
  /**
   * Ids are only added here, never removed; 100 is just the initial capacity.
   */
  private static HashSet<Long> recentMsgIds = new HashSet(100);
  private static Handler mHandler;

  /**
   * Null events and already-seen ids are skipped. Type 20 events are gathered into one
   * "topic_change_mobile_msg" publish. Of several type 4 events, only the last is published.
   */
  private static void dispatchMessages(List<CsCmdProtos.TalkRoomEvent> paramList)
  {
    List localArrayList = new ArrayList();
    TpfEventManager localTpfEventManager = AppContext2.getEventManager();
    CsCmdProtos.TalkRoomEvent localDeferredEvent = null;
    for (CsCmdProtos.TalkRoomEvent localEvent : paramList)
    {
      if (localEvent == null) {
        continue;
      }
      if (recentMsgIds.contains(localEvent.msgId))
      {
        Logger3.d("PbPushReceiver", new Object[] { "NOTIFY_MSG msgid contains ", Long.valueOf(localEvent.msgId) });
        continue;
      }
      Logger3.d("PbPushReceiver", new Object[] { "NOTIFY_MSG item ", Long.valueOf(localEvent.msgId), Integer.valueOf(localEvent.msgType) });
      recentMsgIds.add(Long.valueOf(localEvent.msgId));
      if (localEvent.msgType == 4)
      {
        // Type 4 is dispatched after all others
        localDeferredEvent = localEvent;
        continue;
      }
      // Types 18 and 19 are marked as seen but never published.
      if ((localEvent.msgType != 18) && (localEvent.msgType != 19))
      {
        if (localEvent.msgType == 20)
        {
          localArrayList.add(localEvent);
          continue;
        }
        localTpfEventManager.publish("topic_new_notify_msg", localEvent.msgType, 0, 0, localEvent);
      }
    }
    if (localArrayList.size() > 0) {
      localTpfEventManager.publish("topic_change_mobile_msg", 20, 0, 0, localArrayList);
    }
    if (localDeferredEvent != null) {
      localTpfEventManager.publish("topic_new_notify_msg", localDeferredEvent.msgType, 0, 0, localDeferredEvent);
    }
  }
  
  /**
   * Handling is posted to the main looper, so parsing and dispatch run on the main thread.
   */
  public static void onLongLinkNotify(final int paramInt, final byte[] paramArrayOfByte)
  {
    if (mHandler == null) {
      mHandler = new Handler(Looper.getMainLooper());
    }
    mHandler.post(new Runnable()
    {
      public void run()
      {
        PushNotifyHandler.handleNotify(paramInt, paramArrayOfByte);
      }
    });
  }
  
  private static void handleNotify(int paramInt, byte[] paramArrayOfByte)
  {
    Logger3.d("PbPushReceiver", new Object[] { "long link notify Type:" + paramInt });
    TpfEventManager localTpfEventManager = AppContext2.getEventManager();
    // Type 2 is ignored. Types 5, 6 and 12 are republished as raw bytes, and only 12 also passes
    // its type as the second argument. Unknown types are just logged.
    if (3 == paramInt) {
      handleBasicSync(paramInt, paramArrayOfByte);
    }
    else if (2 != paramInt)
    {
      if (5 == paramInt) {
        localTpfEventManager.publish("topic_longlink_notify_event", 5, 0, 0, paramArrayOfByte);
      } else if (6 == paramInt) {
        localTpfEventManager.publish("topic_longlink_notify_event", 6, 0, 0, paramArrayOfByte);
      } else if (7 == paramInt) {
        handleUrgentMsg(paramInt, paramArrayOfByte);
      } else if (paramInt == -1000) {
        handleConfigSync(paramInt, paramArrayOfByte);
      } else if (12 == paramInt) {
        localTpfEventManager.publish("topic_longlink_notify_event", 12, paramInt, 0, paramArrayOfByte);
      } else {
        Logger3.info("PbPushReceiver", new Object[] { "notify unHandle Type:" + paramInt });
      }
    }
  }
  
  /**
   * A parse failure is logged and the push is dropped. Every type except 43 also requests sync 7.
   * Type 4 gets createTime -1 before dispatch.
   */
  private static void handleUrgentMsg(int paramInt, byte[] paramArrayOfByte)
  {
    CsCmdProtos.CommandWrapper localCommandWrapper;
    try
    {
      localCommandWrapper = CsCmdProtos.CommandWrapper.parseFrom(paramArrayOfByte);
    }
    catch (Exception localException)
    {
      Logger3.info("PbPushReceiver", new Object[] { "UrgentMsgNotify.parseFrom faild", localException });
      localCommandWrapper = null;
    }
    if (localCommandWrapper != null)
    {
      CsCmdProtos.TalkRoomEvent localTalkRoomEvent = localCommandWrapper.payload;
      Logger3.info("PbPushReceiver", new Object[] { "noitifyUrgentMsg type: ", Integer.valueOf(paramInt), " msgItem.msgType: ", Integer.valueOf(localTalkRoomEvent.msgType) });
      if (localTalkRoomEvent.msgType != 43) {
        SyncHelper.getInstance().requestSync(7);
      }
      if (localTalkRoomEvent.msgType == 4) {
        localTalkRoomEvent.createTime = -1L;
      }
      ArrayList localArrayList = new ArrayList();
      localArrayList.add(localTalkRoomEvent);
      dispatchMessages(localArrayList);
    }
  }
  
  /**
   * An empty or unparsable batch publishes nothing. Items are copied to a list and dispatched
   * together.
   */
  public static void handleConfigSync(int paramInt, byte[] paramArrayOfByte)
  {
    int i = 0;
    CsCmdProtos.MessageBatch localMessageBatch;
    try
    {
      localMessageBatch = CsCmdProtos.MessageBatch.parseFrom(paramArrayOfByte);
    }
    catch (Exception localException)
    {
      Logger3.d("PbPushReceiver", new Object[] { "ConfigSyncDataMgr Exception doServerCmdList" });
      localMessageBatch = null;
    }
    if (localMessageBatch == null) {
      return;
    }
    CsCmdProtos.TalkRoomEvent[] localItems = localMessageBatch.items;
    if (localItems.length > 0)
    {
      Logger3.info("PbPushReceiver", new Object[] { "notifyMsgItem QcMsgItems.length: ", Integer.valueOf(localItems.length) });
      ArrayList localArrayList = new ArrayList();
      int j = localItems.length;
      while (i < j)
      {
        localArrayList.add(localItems[i]);
        i += 1;
      }
      dispatchMessages(localArrayList);
    }
  }
  
  /**
   * A parse failure aborts. Negative sync types and type 1 never trigger a sync request.
   */
  private static void handleBasicSync(int paramInt, byte[] paramArrayOfByte)
  {
    CsCmdProtos.SyncState localSyncState;
    try
    {
      localSyncState = CsCmdProtos.SyncState.parseFrom(paramArrayOfByte);
    }
    catch (Exception localException)
    {
      Logger3.info("PbPushReceiver", new Object[] { "BasicSyncNotify.parseFrom faild", localException });
      return;
    }
    if (localSyncState == null) {
      return;
    }
    int i = SyncTypeConverter.getSyncDataTypeFromSKType(localSyncState.count);
    Logger3.d("PbPushReceiver", new Object[] { "notifySync getSyncDataTypeFromSKType", Integer.valueOf(i) });
    if ((i >= 0) && (i != 1)) {
      SyncHelper.getInstance().requestSync(i);
    }
  }
}
