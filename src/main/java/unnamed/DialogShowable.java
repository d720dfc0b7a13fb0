/*
 * Lets a caller ask whether showing a dialog is currently allowed.
 */
package unnamed;

/**
 * 是否可以弹出Dialog
 */
public interface DialogShowable {
  boolean canShowDialog();
}
