package unnamed;

/**
 * Callback that receives the LabelItem2 that was clicked.
 */
public abstract interface ListItemClickListener {
	public abstract void onListItemClick(LabelItem2 paramLabelItem2);
}
