/*
 * Declares one method returning a String label for an implementing object.
 */
package unnamed;

@Keep
public interface DiffIdProvider
{
	public String getLabel();
}
