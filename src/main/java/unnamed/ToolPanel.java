package unnamed;

import com.tencent.wework.msg.views.ToolPanelFloatingView;

/** A tool panel of the message list: its title (0 or 1) and the listener of its item taps. */
public class ToolPanel {

    private final int titleId;
    private final ToolPanelFloatingView.OnItemClickListener listener;

    /**
     * The panel holds the listener strongly, so whatever the listener references lives as long as
     * the panel.
     */
    public ToolPanel(int titleId, ToolPanelFloatingView.OnItemClickListener listener) {
        this.titleId = titleId;
        this.listener = listener;
    }
}
