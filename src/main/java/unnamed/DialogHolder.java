package unnamed;

import android.text.method.MovementMethod;

/**
 * A shown dialog whose message can still be changed (as a result that comes later fills it in).
 */
public interface DialogHolder {

    void setCancelable(boolean cancelable);

    void setMessage(CharSequence message);

    /**
     * How the message text takes touches and scrolling, such as taps on links.
     */
    void setMovementMethod(MovementMethod movementMethod);
}
