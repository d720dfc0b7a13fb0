/*
 * Drives the sync channel of type 7. Each request carries the locally stored talk-room events
 * after the sync sequence. Server batches holding only event types 1 and 2 are dispatched. Each
 * finished round decides whether to start another. syncFinished links rounds: after a completed
 * chain one more round is always requested, and the chain stops once a round ends with no local
 * events pending.
 */
package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.NetworkUtil;

import java.util.ArrayList;

public class SyncManager extends SyncTarget {
   protected static volatile SyncManager instance;
   private boolean syncFinished = true;

   /**
    * Double-checked locking on the volatile field creates one shared instance and sets its sync
    * type when it is created.
    */
   public static SyncManager getInstance() {
      if (instance == null) {
         synchronized(SyncManager.class) {
            if (instance == null) {
               instance = new SyncManager();
               instance.setSyncType(7);
            }
         }
      }

      return instance;
   }

   /**
    * Trace: with syncFinished true and 0 pending, a sync is requested and the flag turns false;
    * the next finish with 0 pending sets it true and stops. Any pending events keep requesting
    * rounds.
    */
   private void doAfterSyncFinish(long syncSeq, int errCode) {
      ArrayList pendingMessages = new ArrayList();
      QcMsgDao.loadMessagesAfterSeq(syncSeq, pendingMessages);
      if (this.syncFinished || pendingMessages.size() > 0) {
         Logger3.d("doAfterSyncFinish ", new Object[]{"doSendSyncReq again doAfterSyncFinish errCode: ", errCode, " syncSeq: ", syncSeq, " size: ", pendingMessages.size()});
         this.syncFinished = false;
         SyncHelper.getInstance().requestSync(7);
      } else {
         this.syncFinished = true;
      }
   }

   @Override
   public void fillSyncRequest(long syncSeq, int type, ArrayList<byte[]> requestList) {
      ArrayList messages = new ArrayList();
      // The local sequence becomes whatever loadMessagesAfterSeq returns for this syncSeq.
      this.setLocalSeq(QcMsgDao.loadMessagesAfterSeq(syncSeq, messages));
      StringBuilder builder = new StringBuilder();
      builder.append("doSendSyncReq getOpLogList-> msg:");
      builder.append(messages.size());
      builder.append(" mSyncSeq:");
      builder.append(syncSeq);
      Logger3.d("sync", new Object[]{builder.toString()});
      CsCmdProtos.MessageArray request = new CsCmdProtos.MessageArray();
      // With no events, the MessageArray keeps its default items, and one encoded entry is still
      // added.
      if (messages.size() > 0) {
         CsCmdProtos.TalkRoomEvent[] events = new CsCmdProtos.TalkRoomEvent[messages.size()];
         // The array is sized exactly, so toArray fills it in place.
         messages.<CsCmdProtos.TalkRoomEvent>toArray(events);
         request.items = events;
      }

      requestList.add(MessageNano.toByteArray(request));
   }

   @Override
   public boolean onServerCmdList(byte[] data) {
      CsCmdProtos.MessageBatch batch;
      try {
         batch = CsCmdProtos.MessageBatch.parseFrom(data);
      } catch (Exception e) {
         Logger3.d("sync", new Object[]{"ConfigSyncDataMgr Exception doServerCmdList"});
         batch = null;
      }

      // Only a payload that fails to parse returns false.
      if (batch == null) {
         return false;
      }

      CsCmdProtos.TalkRoomEvent[] items = batch.items;
      int remaining = items.length;
      Logger3.d("sync", new Object[]{"doCmdList-> QcMsgItems: ", items.length, data.length});
      int count = items.length;
      ArrayList<CsCmdProtos.TalkRoomEvent> handledItems = null;

      // items of type 1 and 2 are taken here; if any other remains, the whole data goes to the config sync handler,
      // otherwise the taken items are dispatched
      for (int index = 0; index < count; ++index) {
         CsCmdProtos.TalkRoomEvent item = items[index];
         int msgType = item.msgType;
         if (msgType == 1 || msgType == 2) {
            if (handledItems == null) {
               handledItems = new ArrayList<>(2);
            }

            handledItems.add(item);
            --remaining;
         }
      }

      // Example: types [1, 2] dispatch both items; [1, 3] leaves one remaining, so the raw bytes
      // go to handleConfigSync and the type-1 item is not dispatched here. An empty batch does
      // nothing but still returns true.
      if (remaining > 0) {
         PushNotifyHandler.handleConfigSync(-1000, data);
      } else if (handledItems != null) {
         PushNotifyHandler.dispatchMessages(handledItems);
      }

      return true;
   }

   @Override
   public void setSyncFinished(boolean syncFinished) {
      this.syncFinished = syncFinished;
   }

   @Override
   public void onSyncFinish(int errCode) {
      // On success the stored events are cleared through deleteMsgsBeforeSeq before the chain
      // continues. On error the chain continues only if the flag is true and the network is
      // connected; otherwise it is marked finished and stops.
      long syncSeq = super.getSyncSeq();
      if (errCode == 0) {
         QcMsgDao.deleteMsgsBeforeSeq(syncSeq);
         this.doAfterSyncFinish(syncSeq, errCode);
      } else if (this.syncFinished && NetworkUtil.isNetworkConnected()) {
         this.doAfterSyncFinish(syncSeq, errCode);
      } else {
         this.syncFinished = true;
      }

   }
}
