package unnamed;

/**
 * A dialog of options: a tap on one reports its position to the callback.
 */
public class OptionDialog {

    public interface OptionCallback {
        /**
         * Called once per tap, with the tapped option's position.
         */
        void onOptionSelected(int position);
    }
}
