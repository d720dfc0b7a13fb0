/*
 * Listener contract for a control's cancel, confirm and dismiss events, layout changes, and
 * whether an item may move.
 */
package unnamed;

/**
 * 事件回调
 *
 */
public interface ActionCallback2 {

    public void onCancel();

    public void onConfirm();

    public void onDismiss();

    /**
     * 控件布局改变
     */
    public void onVisibilityChanged(boolean visibility, int bottomMargin);

    boolean isItemMovable(int currentStage, int fromPosition);
}
