/*
 * Callback for one remote touch event carrying a Location2 payload; TalkRoomListener extends it.
 */
package unnamed;

public abstract interface RemoteTouchListener
{
  public abstract void onRecvRemoteTouchEvent(CsCmdProtos.Location2 paramLocation2);
}
