/*
 * Callback that reports a clicked view together with that button's integer code.
 */
package unnamed;

import android.view.View;

public interface ButtonClickListener {
    // code 按钮唯一编号
    void onButtonClicked(View view, int code);
}
