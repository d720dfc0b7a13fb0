package unnamed;

/** Holds the app dock's presenter: the state that DrawerManager sets for the dock's screens. */
public class DrawerHolder {

    /**
     * One holder for the whole process.
     */
    public static final DrawerHolder INSTANCE = new DrawerHolder();

    /**
     * Final, so getPresenter always hands out this same object and every screen shares its state.
     */
    private final Presenter presenter = new Presenter();

    public Presenter getPresenter() {
        return presenter;
    }

    /** Whether the dock shows, its current task (0: none), whether it was reset, and its two tool panels. */
    public static class Presenter {
        private boolean visible;
        private int currentTask;
        private boolean reset;
        private ToolPanelController mainPanel;
        private ToolPanelController altPanel;

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        public void setCurrentTask(int taskId) {
            this.currentTask = taskId;
        }

        public int getCurrentTask() {
            return currentTask;
        }

        public void setReset(boolean reset) {
            this.reset = reset;
        }

        /**
         * Both panels are replaced together, so setting one means passing the other again.
         */
        public void setPanels(ToolPanelController mainPanel, ToolPanelController altPanel) {
            this.mainPanel = mainPanel;
            this.altPanel = altPanel;
        }
    }
}
