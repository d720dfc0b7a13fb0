/*
 * Callback with two outcomes, accepted or rejected; SpeakerSwitch.acceptInvite takes one.
 */
package unnamed;

public abstract interface ActionCallback
{
  public abstract void onAccepted();
  
  public abstract void onRejected();
}
