/*
 * Contract that formats expressions inside a Spannable shown in a ConfigurableTextView and
 * supplies a link-click listener for an activity.
 */
package unnamed;

import android.app.Activity;
import android.text.Spannable;

import com.tencent.wework.common.views.ConfigurableTextView;

@KeepApi
/**
 * 表情规则
 */
public interface ExpressionFormatter {

    void formatExpressionText(final Spannable spannable, final ConfigurableTextView rootView);

    OnMessageLinkClickListener initSimpleOnMessageLinkClickListener(Activity context);
}
