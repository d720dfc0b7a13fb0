/*
 * Receives each accepted member frame, called on MultiVideoSwitchThread's own thread.
 */
package unnamed;

public interface VideoInfoCallback {
   void onMemberUpdate(TalkRoomContext.VideoFrameResult result);
}
