/*
 * Mutable field bag for a dialog's texts, button labels and cancel flags.
 */
package unnamed;

public class ContentHolder {
	public String title;
	public String content;

	public boolean cancelable;
	public boolean cancelOnTouchOutside;

	public String positiveBtnText;
	public String negativeBtnText;
}
