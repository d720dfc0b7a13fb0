/*
 * Fills an ExtraBundle and reports a delay and route id.
 */
package unnamed;

public interface VoipExtraBundle
{
  public abstract void fillBundle(CsCmdProtos.ExtraBundle bundle);
  
  public abstract int getDelayMs();
  
  public abstract int genRouteId();
}
