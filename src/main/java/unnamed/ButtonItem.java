/*
 * List item built with type 4 that carries one enabled flag, false until set, which
 * CollectionAdapter copies onto its submit button.
 */
package unnamed;

public class ButtonItem extends ListItem {

  private boolean mIsEnabled = false;

  public ButtonItem() {
    super(4);
  }

  public boolean isEnable() {
    return mIsEnabled;
  }

  public void setEnable(boolean mIsEnabled) {
    this.mIsEnabled = mIsEnabled;
  }

}
