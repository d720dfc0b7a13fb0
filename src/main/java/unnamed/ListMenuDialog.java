package unnamed;

/** The listeners of a list menu: ChoiceDialog's list of items, whose tapped item goes to the listener. */
public final class ListMenuDialog {

    /**
     * A holder of the listener interfaces only; never instantiated.
     */
    private ListMenuDialog() {
    }

    /** Hears the tapped LabelItem2 of a list dialog (DialogUtil.showListDialog). */
    public interface ListItemClickListener extends ChoiceDialog.ListItemClickListener {
    }

    /** Hears the tapped menu item of a list dialog of ListMenuItems (DialogHelper.showListDialog). */
    public interface OnListItemClickListener {
        /**
         * Items are told apart by their id, not their text.
         */
        void onListItemClick(ListMenuItem item);
    }
}
