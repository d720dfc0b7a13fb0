/*
 * Callback that receives one integer result code when an operation ends.
 */
package unnamed;

public abstract interface ResultCallback2
{
  public abstract void onResult(int paramInt);
}
