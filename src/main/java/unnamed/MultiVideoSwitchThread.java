/*
 * Polls the talk engine, or the call manager when no engine is given, for member video frames on
 * its own thread. It keeps a per-member copy of each accepted frame and passes that copy to the
 * callback. With an engine present, it re-sends the big-or-small video subscription for the member
 * chosen by updateRequestVideoParam while that member's reported mode does not match. It does this
 * at most four times, each more than two seconds after the last. forceStop or an idle
 * TalkRoomService ends the loop, and the engine is marked working while it runs.
 */
package unnamed;

import android.os.SystemClock;

import com.tencent.wecall.talkroom.model.TalkRoomService;

public class MultiVideoSwitchThread extends Thread {
   private TalkEngine engine;
   private boolean bigVideo = false;
   private VideoInfoCallback callback;
   /**
    * Holds -100 until updateRequestVideoParam runs, so until then only a frame with memberId -100
    * is checked for re-subscription.
    */
   private int curSwitchMemberId = -100;
   private long curSwitchVid;
   private int reSwitchCount;
   /**
    * Reused for every query in run and read right after it, which is why updateMemberInfo copies
    * its arrays instead of keeping them.
    */
   private TalkRoomContext.VideoFrameResult requestParam = new TalkRoomContext.VideoFrameResult(new int[4]);
   /**
    * Checked at the top of each loop pass; setting it does not interrupt a sleep, so the exit
    * waits for the current pass to finish.
    */
   private boolean stopped = false;
   private long mTime;

   public MultiVideoSwitchThread(TalkEngine engine, VideoInfoCallback callback) {
      this.engine = engine;
      this.callback = callback;
      this.setName("MultiVideoThread");
   }

   /**
    * Accepts the frame when ret is exactly 1 with an engine, or 1 and above without one, so ret 2
    * passes only on the call-manager path. Returns whether it was accepted, which tells run to
    * query again without sleeping.
    */
   private boolean updateMemberInfo(MemberInfoMap<TalkRoomContext.VideoFrameResult> memberInfos, TalkRoomContext.VideoFrameResult frame) {
      TalkEngine currentEngine = this.engine;
      boolean valid = true;
      boolean updated;
      if (currentEngine != null) {
         if (1 != frame.ret) {
            updated = false;
         } else {
            updated = true;
         }
      } else {
         updated = valid;
         if (frame.ret < 1) {
            updated = false;
         }
      }

      if (updated) {
         TalkRoomContext.VideoFrameResult cached = memberInfos.get(frame.memberId);
         TalkRoomContext.VideoFrameResult info = cached;
         // Later frames are copied into these same arrays, which are reallocated when a later
         // frame does not fit.
         if (cached == null) {
            info = new TalkRoomContext.VideoFrameResult((int[])null);
            info.memberId = frame.memberId;
            if (!AppContext2.isIntArrayEmpty(frame.frameBuffer)) {
               info.frameBuffer = new int[frame.frameBuffer.length];
            }

            if (!AppContext2.isByteArrayEmpty(frame.rawFrame)) {
               info.rawFrame = new byte[frame.rawFrame.length];
            }

            memberInfos.put(frame.memberId, info);
         }

         info.flag = frame.flag;
         info.h = frame.h;
         info.w = frame.w;
         info.remoteImgLength = frame.remoteImgLength;
         info.remoteMode = frame.remoteMode;
         // Arrays only grow: a shorter frame is copied over the front of a larger cached array and
         // the tail keeps older data, e.g. a 4-int frame after an 8-int one leaves ints 4 to 7 as
         // they were.
         if (!AppContext2.isIntArrayEmpty(frame.frameBuffer)) {
            if (info.frameBuffer == null || info.frameBuffer.length < frame.frameBuffer.length) {
               info.frameBuffer = new int[frame.frameBuffer.length];
            }
            System.arraycopy(frame.frameBuffer, 0, info.frameBuffer, 0, frame.frameBuffer.length);
         }

         if (!AppContext2.isByteArrayEmpty(frame.rawFrame)) {
            if (info.rawFrame == null || info.rawFrame.length < frame.rawFrame.length) {
               info.rawFrame = new byte[frame.rawFrame.length];
            }
            System.arraycopy(frame.rawFrame, 0, info.rawFrame, 0, frame.rawFrame.length);
         }

         if (this.engine != null && this.curSwitchMemberId == frame.memberId) {
            // ask again while the remote side has not switched to the requested size (6 for big, 4 for small)
            if (this.reSwitchCount < 4) {
               // Both branches send the current bigVideo flag, so the small branch requests small
               // video. With the cap and the two-second gap, a member that never switches gets
               // four requests, the last more than eight seconds after updateRequestVideoParam.
               if (this.bigVideo && info.remoteMode != 6 && this.isSwitchTimeout()) {
                  this.doSubscribeLargeVideo();
               } else if (!this.bigVideo && info.remoteMode != 4 && this.isSwitchTimeout()) {
                  this.doSubscribeLargeVideo();
               }
            }
         }

         // The callback gets the cached object, which later frames for the same member overwrite
         // in place.
         this.callback.onMemberUpdate(info);
      }

      return updated;
   }

   private void doSubscribeLargeVideo() {
      // Counted before sending, so a subscribeVideo that throws still uses up a retry.
      ++this.reSwitchCount;
      this.mTime = SystemClock.elapsedRealtime();
      TalkRoomController.getInstance().subscribeVideo(this.curSwitchVid, this.bigVideo);
      Logger3.d("MultiVideoThread", new Object[]{"doSubscribeLargeVideo mReRrySwitchVideoSizeCount: ", this.reSwitchCount, " mCurSwitchVideoSizeVid: ", this.curSwitchVid, " mIsBigVideo: ", this.bigVideo});
   }

   // true once more than two seconds have passed since the last request
   private boolean isSwitchTimeout() {
      boolean timedOut;
      if (SystemClock.elapsedRealtime() - this.mTime > 2000L) {
         timedOut = true;
      } else {
         timedOut = false;
      }

      return timedOut;
   }

   public void updateRequestVideoParam(int memberId, long vid, boolean isBigVideo) {
      this.curSwitchMemberId = memberId;
      this.curSwitchVid = vid;
      // Gives the new target four fresh retries, the first more than two seconds from now.
      this.reSwitchCount = 0;
      this.bigVideo = isBigVideo;
      this.mTime = SystemClock.elapsedRealtime();
      Logger3.d("MultiVideoThread", new Object[]{"updateRequestVideoParam memberId: ", memberId, " vid: ", vid, " isBigVideo: ", isBigVideo});
   }

   public void forceStop() {
      this.stopped = true;
      Logger3.info("MultiVideoThread", new Object[]{"did forceStop"});
   }

   @Override
   public void run() {
      Logger3.d("MultiVideoThread", new Object[]{"MultiVideoThread start"});
      TalkEngine startEngine = this.engine;
      if (startEngine != null) {
         startEngine.setWorking(true);
      }

      MemberInfoMap memberInfos = new MemberInfoMap();
      MemberInfoMap updatedMembers = new MemberInfoMap();

      // Any caught exception, including InterruptedException, restarts polling, so interrupting
      // the thread does not end it; only the two breaks reach the cleanup below, which also calls
      // setWorking(false).
      while (true) {
         try {
            while (true) {
               if (this.stopped) {
                  Logger3.info("MultiVideoThread", new Object[]{"MultiVideoThread forceStop"});
                  break;
               }

               if (!TalkRoomService.getInstance().isWorking()) {
                  Logger3.info("MultiVideoThread", new Object[]{"MultiVideoThread TalkRoomService not working"});
                  break;
               }

               if (this.callback != null) {
                  if (this.engine != null) {
                     this.engine.queryMemberInfo(this.requestParam, 0);
                  } else {
                     VoipCallManager.getInstance().queryMemberInfo(this.requestParam);
                  }

                  // A hit skips the sleep so waiting frames are fetched back to back; a miss or a
                  // null callback waits 10 ms.
                  if (this.updateMemberInfo(memberInfos, this.requestParam)) {
                     updatedMembers.put(this.requestParam.memberId, true);
                     continue;
                  }
               }

               Thread.sleep(10L);
            }
         } catch (InterruptedException e) {
            Logger3.info("MultiVideoThread", new Object[]{"MultiVideoThread run finish: ", e});
            continue;
         } catch (Throwable e) {
            Logger3.info("MultiVideoThread", new Object[]{"MultiVideoThread run err: ", e});
            continue;
         }

         memberInfos.clear();
         Logger3.d("MultiVideoThread", new Object[]{"MultiVideoThread end"});
         TalkEngine endEngine = this.engine;
         if (endEngine != null) {
            endEngine.setWorking(false);
         }

         return;
      }
   }
}
