/*
 * Builds a dialog from one inflated layout through a fluent API whose setters return the subclass
 * type T, so calls can be chained. Callers set a title and queue actions, then call create. create
 * inflates the root and fills its content container from top to bottom with the optional title,
 * the subclass content and the optional action row, then attaches the root to a new BaseDialog.
 * The title and actions are read only inside create, so setters called afterwards do not change a
 * dialog already built.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.qmui.widget.dialog.QMUIDialogAction.a;

import java.util.ArrayList;
import java.util.List;

public abstract class DialogBuilder<T extends DialogBuilder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected String mTitle;
    protected TextView mTitleView;
    /**
     * Kept in the order added; onCreateActionBar lays them out left to right in this order and
     * passes each its list index.
     */
    protected List<QMUIDialogAction> actions;
    protected QMUIDialogAction neutralAction;
    protected LinearLayout actionContainer;
    protected LinearLayout mRootView;
    /**
     * Assigned by create; the close-button listener dismisses whatever dialog this field holds at
     * click time.
     */
    protected BaseDialog dialog;
    protected LinearLayout contentLayout;
    protected View leftButton;
    protected View rightButton;

    public DialogBuilder(Context context) {
        this.actions = new ArrayList<>();
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    public T setTitle(int resId) {
        return this.setTitle(this.mContext.getResources().getString(resId));
    }

    /**
     * A null or empty title is ignored and any earlier title is kept; otherwise the stored value
     * is the title followed by a localized string resource.
     */
    public T setTitle(String title) {
        if (title != null && title.length() > 0) {
            this.mTitle = title + this.mContext.getString(2131831113);
        }
        return (T) this;
    }

    public T addAction(int priority, int resId, int direction, a listener) {
        return this.addAction(priority, this.mContext.getResources().getString(resId), direction, listener);
    }

    public T addAction(int priority, int resId, a listener) {
        return this.addAction(priority, resId, 1, listener);
    }

    public T addAction(int resId, a listener) {
        return this.addAction(0, resId, listener);
    }

    public T addAction(int priority, String text, int direction, a listener) {
        return this.addActionInternal(priority, text, direction, 0, listener);
    }

    /**
     * Every public addAction overload ends here with button type 0; actions are only appended, so
     * adding the same text twice yields two buttons.
     */
    protected T addActionInternal(int priority, String text, int direction, int btnType, a listener) {
        QMUIDialogAction action = new QMUIDialogAction(this.mContext, priority, text, btnType, direction, listener);
        this.actions.add(action);
        return (T) this;
    }

    /**
     * Each call builds a new dialog and new views and overwrites the dialog and view fields.
     */
    public BaseDialog create() {
        this.dialog = new BaseDialog(this.mContext);

        mRootView = (LinearLayout) this.mInflater.inflate(2131495416, null);

        contentLayout = (LinearLayout) mRootView.findViewById(R.id.content_container_fl);
        leftButton = mRootView.findViewById(R.id.ll_left_btn);
        rightButton = mRootView.findViewById(R.id.ll_right_btn);


        // Order matters: each step appends to contentLayout, so the title sits above the content
        // and the action row sits below it.
        onCreateTitle(this.dialog, contentLayout);
        onCreateContent(this.dialog, contentLayout);
        onCreateActionBar(this.dialog, contentLayout);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.addContentView(mRootView, params);
        // Must run after the button lookups above, because the listener setup reads the leftButton
        // and rightButton fields rather than its parameters.
        setupCloseButtons(this.dialog, this.mRootView);

        return this.dialog;
    }

    /**
     * Subclasses add their body views to contentLayout; this runs after the title view is added
     * and before the action row.
     */
    protected abstract void onCreateContent(BaseDialog dialog, ViewGroup contentLayout);

    // both bottom buttons simply dismiss the dialog
    protected void setupCloseButtons(BaseDialog dialog, LinearLayout container) {
        View.OnClickListener o = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogBuilder.this.dialog.dismiss();
            }
        };
        rightButton.setOnClickListener(o);
        leftButton.setOnClickListener(o);
    }
    protected boolean hasTitle() {
        return this.mTitle != null && this.mTitle.length() != 0;
    }

    protected void onCreateTitle(BaseDialog dialog, ViewGroup container) {
        if (this.hasTitle()) {
            this.mTitleView = new TextView(this.mContext);
            this.mTitleView.setSingleLine(true);
            this.mTitleView.setEllipsize(TextUtils.TruncateAt.END);
            this.mTitleView.setText(this.mTitle);
            this.mTitleView.setTextColor(ThemeAttrs.getAttrColor(this.mContext, 2130969460));
            this.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ThemeAttrs.getAttrDimen(this.mContext, 2130969461));
            // Left and right padding share one theme dimension, top padding uses another, and
            // bottom padding is zero.
            this.mTitleView.setPadding(ThemeAttrs.getAttrDimen(this.mContext, 2130969458), ThemeAttrs.getAttrDimen(this.mContext, 2130969459), ThemeAttrs.getAttrDimen(this.mContext, 2130969458), 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.mTitleView.setLayoutParams(params);
            container.addView(this.mTitleView);
        }
    }

    protected void onCreateActionBar(BaseDialog dialog, ViewGroup container) {
        int countAction = this.actions.size();
        // The row is built only when there is at least one action or a neutral action; with
        // neither, nothing is added to the container.
        if (countAction > 0 || this.neutralAction != null) {
            this.actionContainer = new LinearLayout(this.mContext);
            this.actionContainer.setOrientation(LinearLayout.HORIZONTAL);
            this.actionContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            this.actionContainer.setPadding(ThemeAttrs.getAttrDimen(this.mContext, 2130969433), 0, ThemeAttrs.getAttrDimen(this.mContext, 2130969433), ThemeAttrs.getAttrDimen(this.mContext, 2130969432));
            if (this.neutralAction != null) {
                this.actionContainer.addView(this.neutralAction.a(this.mContext, this.dialog, 0, false));
            }

            // This zero-size view has weight 1 and takes all spare width, so a neutral action
            // stays at the left edge and the regular actions are pushed right. With two actions
            // and no neutral one, the row is spacer, action 0, action 1.
            View spaceView = new View(this.mContext);
            LinearLayout.LayoutParams spaceViewParams = new LinearLayout.LayoutParams(0, 0);
            spaceViewParams.weight = 1.0F;
            spaceView.setLayoutParams(spaceViewParams);
            this.actionContainer.addView(spaceView);

            for(int i = 0; i < countAction; ++i) {
                QMUIDialogAction action = this.actions.get(i);
                this.actionContainer.addView(action.a(this.mContext, this.dialog, i, true));
            }

            container.addView(this.actionContainer);
        }
    }
}
