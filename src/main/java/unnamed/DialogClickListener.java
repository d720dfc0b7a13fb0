/*
 * Callback that receives the InputMessageResult when a dialog button is clicked.
 */
package unnamed;

public interface DialogClickListener {
   void onDialogButtonClick(InputMessageResult result);
}
