/*
 * Lets an implementer collect AlertDialog2 references through addDialogRef.
 */
package unnamed;

public abstract interface DialogRegistrar {
	public abstract void addDialogRef(AlertDialog2 dialog);
}
