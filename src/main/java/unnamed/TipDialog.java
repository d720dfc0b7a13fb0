/*
 * Shows a dialog made of an icon, three text lines and two button views, all driven by one
 * TipParams object. The TipParams factories build presets for check-in, failure, warning, offline,
 * network status, success, error and custom messages. Each starts from the constructor defaults
 * and overrides only some fields. The dialog stores one preset and copies it into the views in
 * onCreate. Both button views run the optional click listener and then dismiss, and dismiss clears
 * that listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;

public class TipDialog extends Dialog {
    /**
     * Null means a button tap only dismisses.
     */
    private View.OnClickListener buttonClickListener = null;
    private ParamsHolder params;
    private TipViews views = new TipViews();

    /**
     * Wraps the TipParams the dialog renders; the default instance made here is replaced by the
     * constructor's argument.
     */
    static final class ParamsHolder {
        TipParams tip = new TipParams();

        private ParamsHolder() {
        }
    }

    /**
     * Views looked up in onCreate; each stays null until then.
     */
    static final class TipViews {
        ConfigurableTextView text1View = null;
        ConfigurableTextView text2View = null;
        ConfigurableTextView text3View = null;
        ConfigurableTextView text4View = null;
        ConfigurableTextView text5View = null;
        ImageView icon = null;

        private TipViews() {
        }
    }

    /**
     * Rendering settings for one dialog. Visibility fields take View constants, where 0 is VISIBLE
     * and 8 is GONE, and an iconHeight of -1 means wrap content. Only the first three text lines
     * have a color field.
     */
    public static class TipParams {
        String text1;
        int text1Visibility;
        int text1Color;
        String text2;
        int text2Visibility;
        int text2Color;
        String text3;
        int text3Visibility;
        int text3Color;
        String text4;
        int text4Visibility;
        String text5;
        int text5Visibility;
        int iconHeight;
        int iconRes;
        int iconVisibility;

        /**
         * The defaults show every element, with empty first three lines, icon resource 0 and
         * default labels on both button views.
         */
        public TipParams() {
            this.iconRes = 0;
            this.iconVisibility = 0;
            this.iconHeight = -1;
            this.text1 = "";
            this.text1Visibility = 0;
            this.text1Color = WwUtil.getColor(2131099965);
            this.text2 = "";
            this.text2Visibility = 0;
            this.text2Color = WwUtil.getColor(2131099988);
            this.text3 = "";
            this.text3Visibility = 0;
            this.text3Color = WwUtil.getColor(2131099988);
            this.text4 = WwUtil.getString(2131823783);
            this.text4Visibility = 0;
            this.text5 = WwUtil.getString(2131822090);
            this.text5Visibility = 0;
        }

        /**
         * Types 1, 4 and 6 share one title, and types 2, 5 and 7 also switch the icon. Any other
         * type, e.g. 3, keeps the first icon with a fallback title. The second line is always the
         * server time as HH:mm in the default zone, captured when the params are built, not when
         * the dialog is shown.
         */
        public static TipParams createCheckinTip(int type) {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231182;
            tipParams.iconVisibility = 0;
            tipParams.text2Color = WwUtil.getColor(2131100012);
            tipParams.text2 = DateTimeUtil.formatWithZone("HH:mm", AttendanceEngine.getInstance().getCurrentServerTime(), DateTimeUtil.getDefaultZone());
            tipParams.text2Visibility = 0;
            switch(type) {
                case 1:
                case 4:
                case 6:
                    tipParams.text1 = WwUtil.getString(2131822336);
                    break;
                case 2:
                case 5:
                case 7:
                    tipParams.iconRes = 2131231142;
                    tipParams.iconVisibility = 0;
                    tipParams.text1 = WwUtil.getString(2131822325);
                    tipParams.text1Visibility = 0;
                    tipParams.text2Visibility = 0;
                    tipParams.text2 = DateTimeUtil.formatWithZone("HH:mm", AttendanceEngine.getInstance().getCurrentServerTime(), DateTimeUtil.getDefaultZone());
                    tipParams.text2Color = WwUtil.getColor(2131100012);
                    break;
                default:
                    tipParams.text1 = WwUtil.getString(2131822147);
            }

            // The third line is hidden for every check-in type, while both button views keep their
            // default visibility.
            tipParams.text3Visibility = 8;
            return tipParams;
        }

        /**
         * The failure, warning, error and offline tips differ only in icon, strings and
         * second-line color. Each hides the third line and keeps both default button views, except
         * offline, which hides the fifth view and relabels the fourth.
         */
        public static TipParams createFailureTip() {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231172;
            tipParams.iconVisibility = 0;
            tipParams.text1 = WwUtil.getString(2131822026);
            tipParams.text1Visibility = 0;
            tipParams.text2 = WwUtil.getString(2131822025);
            tipParams.text2Visibility = 0;
            tipParams.text2Color = ResourceUtil.getColor(2131100011);
            tipParams.text3Visibility = 8;
            return tipParams;
        }

        public static TipParams createWarningTip() {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231216;
            tipParams.iconVisibility = 0;
            tipParams.text1 = WwUtil.getString(2131822072);
            tipParams.text1Visibility = 0;
            tipParams.text2 = WwUtil.getString(2131822219);
            tipParams.text2Visibility = 0;
            tipParams.text2Color = ResourceUtil.getColor(2131099960);
            tipParams.text3Visibility = 8;
            return tipParams;
        }

        public static TipParams createOfflineTip() {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231184;
            tipParams.iconVisibility = 0;
            tipParams.text1 = WwUtil.getString(2131822072);
            tipParams.text1Visibility = 0;
            tipParams.text2 = WwUtil.getString(2131822071);
            tipParams.text2Visibility = 0;
            tipParams.text2Color = ResourceUtil.getColor(2131100011);
            tipParams.text3Visibility = 8;
            // Offline leaves only the fourth view as a button, with its own label.
            tipParams.text4Visibility = 0;
            tipParams.text5Visibility = 8;
            tipParams.text4 = WwUtil.getString(2131823917);
            return tipParams;
        }

        /**
         * The second line is hidden, and the network text goes on the third line instead.
         */
        public static TipParams createNetworkStatusTip() {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231184;
            tipParams.iconVisibility = 0;
            tipParams.text1 = WwUtil.getString(2131822072);
            tipParams.text1Visibility = 0;
            tipParams.text2Visibility = 8;
            String networkText;
            // When connected with a non-empty name, the tip shows that name. When connected with a
            // null or empty name, it shows a fallback string, and when not connected it shows a
            // different string.
            if (NetworkUtil.isNetworkConnected()) {
                networkText = NetworkUtil.getNetworkName();
                if (networkText != null) {
                    if (networkText.equals("")) {
                        networkText = WwUtil.getString(2131822316);
                    }
                } else {
                    networkText = WwUtil.getString(2131822316);
                }
            } else {
                networkText = WwUtil.getString(2131822045);
            }

            tipParams.text3 = networkText;
            tipParams.text3Color = WwUtil.getColor(2131100012);
            tipParams.text3Visibility = 0;
            return tipParams;
        }

        /**
         * Uses the same layout as the failure tip and shares its icon, with its own strings and
         * second-line color.
         */
        public static TipParams createSuccessTip() {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231172;
            tipParams.iconVisibility = 0;
            tipParams.text1 = WwUtil.getString(2131822126);
            tipParams.text1Visibility = 0;
            tipParams.text2 = WwUtil.getString(2131822125);
            tipParams.text2Color = WwUtil.getColor(2131100012);
            tipParams.text2Visibility = 0;
            tipParams.text3Visibility = 8;
            return tipParams;
        }

        public static TipParams createErrorTip() {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231184;
            tipParams.iconVisibility = 0;
            tipParams.text1 = WwUtil.getString(2131822072);
            tipParams.text1Visibility = 0;
            tipParams.text2 = WwUtil.getString(2131822252);
            tipParams.text2Visibility = 0;
            tipParams.text2Color = ResourceUtil.getColor(2131100011);
            tipParams.text3Visibility = 8;
            return tipParams;
        }

        public static TipParams createWithDescription(String description) {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231174;
            tipParams.iconVisibility = 0;
            // A fixed height from WwUtil.dip2px(100) replaces the wrap-content default.
            tipParams.iconHeight = WwUtil.dip2px(100.0F);
            tipParams.text1 = WwUtil.getString(2131822057);
            tipParams.text1Visibility = 0;
            tipParams.text2Visibility = 0;
            // TextUtils.isEmpty is true for both null and "", so either one gets the fallback
            // text.
            if (TextUtils.isEmpty(description)) {
                tipParams.text2 = WwUtil.getString(2131822077);
            } else {
                tipParams.text2 = description;
            }

            // Hiding the third line and both button views leaves no view in this dialog whose tap
            // dismisses it.
            tipParams.text3Visibility = 8;
            tipParams.text4Visibility = 8;
            tipParams.text5Visibility = 8;
            return tipParams;
        }

        /**
         * Shows a caller-chosen title with the current server time below it. Only the fifth view
         * stays as a button, with its own label.
         */
        public static TipParams createWithTitle(String title) {
            TipParams tipParams = new TipParams();
            tipParams.iconRes = 2131231142;
            tipParams.iconVisibility = 0;
            tipParams.text1 = title;
            tipParams.text1Visibility = 0;
            tipParams.text2Visibility = 0;
            tipParams.text2 = DateTimeUtil.formatWithZone("HH:mm", AttendanceEngine.getInstance().getCurrentServerTime(), DateTimeUtil.getDefaultZone());
            tipParams.text2Color = WwUtil.getColor(2131100012);
            tipParams.text3Visibility = 8;
            tipParams.text4Visibility = 8;
            tipParams.text5 = WwUtil.getString(2131823994);
            return tipParams;
        }
    }

    /**
     * tip must be non-null, since onCreate reads its fields without checks.
     */
    public TipDialog(Context context, TipParams tip) {
        super(context, 2131887037);
        this.params = new ParamsHolder();
        this.params.tip = tip;
    }

    /**
     * Clearing the listener here drops the reference to caller code, so a dialog shown again needs
     * setButtonClickListener called again.
     */
    public void dismiss() {
        super.dismiss();
        this.buttonClickListener = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131494087);
        this.views.icon = (ImageView)this.findViewById(2131300775);
        // When the icon has no layout params yet, its height stays as the layout defines it.
        ViewGroup.LayoutParams layoutParams = this.views.icon.getLayoutParams();
        if (layoutParams != null) {
            if (this.params.tip.iconHeight == -1) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = this.params.tip.iconHeight;
            }
        }

        this.views.text1View = (ConfigurableTextView)this.findViewById(2131304354);
        this.views.text2View = (ConfigurableTextView)this.findViewById(2131304355);
        this.views.text3View = (ConfigurableTextView)this.findViewById(2131304356);
        this.views.text4View = (ConfigurableTextView)this.findViewById(2131297378);
        this.views.text5View = (ConfigurableTextView)this.findViewById(2131297379);
        // The listener must run before dismiss, because dismiss nulls the field this handler
        // reads.
        this.views.text5View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (TipDialog.this.buttonClickListener == null) {
                    TipDialog.this.dismiss();
                } else {
                    TipDialog.this.buttonClickListener.onClick(view);
                    TipDialog.this.dismiss();
                }

            }
        });
        this.views.text4View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (TipDialog.this.buttonClickListener == null) {
                    TipDialog.this.dismiss();
                } else {
                    TipDialog.this.buttonClickListener.onClick(view);
                    TipDialog.this.dismiss();
                }

            }
        });
        // Params are applied only here, so changing the TipParams after onCreate has run does not
        // change what is shown.
        this.views.icon.setImageResource(this.params.tip.iconRes);
        this.views.icon.setVisibility(this.params.tip.iconVisibility);
        this.views.text1View.setText(this.params.tip.text1);
        this.views.text1View.setVisibility(this.params.tip.text1Visibility);
        this.views.text1View.setTextColor(this.params.tip.text1Color);
        this.views.text2View.setText(this.params.tip.text2);
        this.views.text2View.setVisibility(this.params.tip.text2Visibility);
        this.views.text2View.setTextColor(this.params.tip.text2Color);
        this.views.text3View.setText(this.params.tip.text3);
        this.views.text3View.setVisibility(this.params.tip.text3Visibility);
        this.views.text3View.setTextColor(this.params.tip.text3Color);
        // The button views take only text and visibility and are not recolored here.
        this.views.text4View.setText(this.params.tip.text4);
        this.views.text4View.setVisibility(this.params.tip.text4Visibility);
        this.views.text5View.setText(this.params.tip.text5);
        this.views.text5View.setVisibility(this.params.tip.text5Visibility);
    }

    /**
     * May be set before or after the dialog is shown, since it is read at tap time.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        this.buttonClickListener = listener;
    }
}
