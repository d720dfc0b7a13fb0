/*
 * Bottom-anchored dialog whose content slides up and fades in when shown, and slides down and
 * fades out before it closes. The setContentView overloads record the content view so both
 * animations can run on it. dismiss starts the exit animation, and the base dismiss runs only when
 * that animation ends. Builder assembles a titled list of icon-and-text rows, optional header
 * views and an optional single-choice marker. It creates the dialog in build() and reports taps
 * through OnItemClickListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SlideUpDialog extends Dialog {
    /**
     * Called from show() after the base show and the start of the entry animation; Builder uses it
     * to scroll the list to the selected row.
     */
    private OnShowListener showListener;
    /**
     * Called from dismiss() as soon as the exit animation starts, not when the window closes.
     */
    private OnDismissListener dismissListener;

    /**
     * Content root that both animations run on; while it is null, dismiss closes the window at
     * once.
     */
    private View mContentView;

    /**
     * Length in milliseconds of both the entry and exit animations.
     */
    private final int animationDuration = 200;

    /**
     * True from the start to the end of the exit animation, so dismiss calls made while it runs
     * are ignored.
     */
    private boolean mIsAnimating = false;

    public SlideUpDialog(Context context) {
        super(context, R.style.slide_up_dialog_style);
    }

    /**
     * Moves the content up from one full own-height below its place while fading from transparent
     * to opaque, over 200 ms on a decelerating curve; fill-after holds the final frame.
     */
    private void playShowAnimation() {
        if (null == mContentView) return;

        Animation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);

        Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);

        // true makes the set share its interpolator with both child animations.
        Animation mergedAnimation = new AnimationSet(true);
        ((AnimationSet) mergedAnimation).addAnimation(slideUpAnimation);
        ((AnimationSet) mergedAnimation).addAnimation(fadeInAnimation);

        mergedAnimation.setInterpolator(new DecelerateInterpolator());
        mergedAnimation.setDuration(animationDuration);
        mergedAnimation.setFillAfter(true);

        mContentView.startAnimation(mergedAnimation);
    }

    /**
     * Mirror of the entry animation: slides the content down by its own height and fades it out.
     * Fill-after keeps it hidden until the window is removed.
     */
    private void animateDown() {
        if (null == mContentView) return;

        Animation slideDownAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);

        Animation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);

        Animation mergedAnimation = new AnimationSet(true);
        ((AnimationSet) mergedAnimation).addAnimation(slideDownAnimation);
        ((AnimationSet) mergedAnimation).addAnimation(fadeOutAnimation);

        mergedAnimation.setInterpolator(new DecelerateInterpolator());
        mergedAnimation.setDuration(animationDuration);
        mergedAnimation.setFillAfter(true);

        mergedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;

                // The base dismiss is posted to the view's message queue and runs on a later pass,
                // not inside the animation callback.
                mContentView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calls Dialog.dismiss directly, bypassing this class's override so the
                        // exit animation does not start again.
                        SlideUpDialog.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(mergedAnimation);
    }

    public void setOnShowListener(OnShowListener listener) {
        showListener = listener;
    }

    public void setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public void dismiss() {
        if (mIsAnimating) {
            return;
        }

        // Only starts the animation; the lines after it run at once, without waiting for it to
        // end. The window goes when the animation ends.
        animateDown();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        // Without content there is no animation, so the window goes at once. Any Throwable from
        // the base dismiss is swallowed, so callers never see it.
        if (null == mContentView) {
            try {
                super.dismiss();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no window, the layout settings are skipped.
        if (null != getWindow()) {
            getWindow().getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // Width is the shorter screen side, so in landscape the sheet is only as wide as the
            // screen height; e.g. a 1080 by 2340 screen gives 1080 in either orientation.
            lp.width = AppContext2.getScreenWidth() < AppContext2.getScreenHeight() ? AppContext2.getScreenWidth() : AppContext2.getScreenHeight();
            getWindow().setAttributes(lp);

            // A tap outside cancels the dialog, which goes through this class's dismiss and so
            // plays the exit animation.
            setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent, so the layout root's own layout params are not applied.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(mContentView);
    }

    @Override
    public void setContentView(View view) {
        mContentView = view;
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        mContentView = view;
        super.setContentView(view, params);
    }

    @Override
    public void show() {
        // The base show runs first so the window and content exist when the entry animation
        // starts.
        super.show();

        playShowAnimation();

        if (null != showListener) {
            // Runs right after the animation starts, not when it ends.
            showListener.onShow();
        }
    }

    /**
     * Collects title, rows, header views and choice mode for a SlideUpDialog. Title text, maximum
     * lines, text size and header views are read only inside build(), so they must be set before
     * it.
     */
    public static class Builder {
        protected Context mContext;

        protected ListView listView;
        protected TextView titleView;
        protected BaseAdapter mAdapter;
        /**
         * Shared with ItemAdapter, which reads it on every call.
         */
        protected List<Item> mItems;
        protected List<View> mHeaderViews;
        protected String mTitle;
        protected int titleMaxLines = 1;
        protected float titleTextSize = 16F;
        /**
         * Set by build() before createContentView, which needs it to attach the scroll-on-show
         * listener; the adapter also passes it to the item click listener.
         */
        protected SlideUpDialog dialog;
        private OnItemClickListener itemClickListener;
        private OnDismissListener dismissListener;
        protected boolean singleChoice;
        /**
         * Row that shows the single-choice marker and that the list scrolls to when shown;
         * defaults to 0.
         */
        protected int selectedPosition;

        public Builder(Context context) {
            this(context, false);
        }

        public Builder(Context context, boolean singleChoice) {
            mContext = context;
            mItems = new ArrayList<SlideUpDialog.Builder.Item>();
            mHeaderViews = new ArrayList<View>();
            this.singleChoice = singleChoice;
        }

        /**
         * Inflates the sheet layout and fills it from the builder state. Must run after dialog is
         * set, since a long list registers a show listener on it.
         */
        private View createContentView() {
            View view = View.inflate(mContext, R.layout.widget_slide_up_dialog_layout, null);
            titleView = (TextView) view.findViewById(R.id.dialog_title);
            listView = (ListView) view.findViewById(R.id.square_popup_list);
            listView.setDivider(null);

            // A null or empty title hides the title bar entirely.
            if (mTitle == null || mTitle.length() == 0) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(mTitle);
                titleView.setMaxLines(titleMaxLines);
                titleView.setTextSize(titleTextSize);
            }

            if (mHeaderViews.size() > 0) {
                for (View v : mHeaderViews) {
                    // Headers are added before the adapter is set below, as older ListView
                    // versions require.
                    listView.addHeaderView(v);
                }
            }

            if (needsScrolling()) {
                ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                // Caps the list at 64% of the screen height so it scrolls; e.g. a 2000-pixel
                // screen gives a 1280-pixel list.
                layoutParams.height = (int) ((double) AppContext2.getScreenHeight() * 0.64);

                // Once shown, jumps the list to selectedPosition so the chosen row is in view.
                dialog.setOnShowListener(new OnShowListener() {
                    @Override
                    public void onShow() {
                        listView.setSelection(selectedPosition);
                    }
                });
            }

            mAdapter = new ItemAdapter();
            listView.setAdapter(mAdapter);

            return view;
        }

        /**
         * True when all rows at the fixed item height exceed 64% of the screen; e.g. on a 2000 px
         * screen, 12 rows of 120 px (1440 px) pass the 1280 px limit, while 10 rows (1200 px) fit.
         * Header views are not counted.
         */
        private boolean needsScrolling() {
            int popupHeightFooter = (int) mContext.getResources().getDimension(R.dimen.square_popup_item_height);
            return (mItems.size() * popupHeightFooter) > (int) (AppContext2.getScreenHeight() * 0.64);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
        }

        /**
         * Makes a new dialog on each call, with the content filling the width and wrapping its
         * height; the builder's views and dialog field then refer to the latest one.
         */
        public SlideUpDialog build() {
            dialog = new SlideUpDialog(mContext);
            View view = createContentView();
            dialog.setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        /**
         * Acts only after build(), once the list exists; before that, or with true, it changes
         * nothing.
         */
        public void setDividerShown(boolean shown) {
            if (!shown) {
                if (listView != null) {
                    listView.setDivider(null);
                    titleView.setBackgroundResource(R.color.common_list_item_bkg);
                }
            }
        }

        public void addItem(int imageResourceId, String text, String tag) {
            Drawable icon = null;
            // A resource id of 0 means no icon, and the row then hides its image view.
            if (imageResourceId != 0) {
                icon = ColorCompat.getDrawable(mContext, imageResourceId);
            }
            // Rows appear in the order they were added.
            mItems.add(new Item(icon, text, tag));
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setTitleMaxLine(int maxLine) {
            titleMaxLines = maxLine;
        }

        public void setTitleTextSize(float fontsize) {
            titleTextSize = fontsize;
        }

        public interface OnItemClickListener {
            void onItemClick(SlideUpDialog dialog, View view, int position, String tag);
        }

        /**
         * checked shows the check icon and is cleared when the row is tapped; isDisabled greys the
         * text and background, but the row still takes taps.
         */
        static class Item {
            Drawable icon = null;
            String text;
            boolean checked = false;
            boolean isDisabled = false;
            String tag = "";

            public Item(Drawable icon, String text, String tag) {
                super();
                this.icon = icon;
                this.text = text;
                this.tag = tag;
            }
        }

        /**
         * Caches a row's child views; selectionIndicator may start as a ViewStub and is replaced
         * by the inflated view the first time single-choice mode needs it.
         */
        class ItemViewHolder {
            ImageView imageView;
            TextView textView;
            View checkIcon;
            View selectionIndicator;

            private ItemViewHolder() {
            }
        }

        class ItemAdapter extends BaseAdapter {
            private ItemAdapter() {
            }

            @Override
            public int getCount() {
                return mItems.size();
            }

            @Override
            public Object getItem(int position) {
                return getItemAt(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                final Item item = getItemAt(position);
                ItemViewHolder holder = null;
                View view;

                // New rows are inflated against the list without being attached, so the row
                // layout's params apply; reused rows take their holder from the tag.
                if (convertView == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.widget_slide_up_dialog_item, parent, false);
                    holder = new ItemViewHolder();

                    holder.imageView = (ImageView) view.findViewById(R.id.item_icon);
                    holder.textView = (TextView) view.findViewById(R.id.item_text);
                    holder.selectionIndicator = view.findViewById(R.id.selection_indicator);
                    holder.checkIcon = view.findViewById(R.id.check_icon);

                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ItemViewHolder) view.getTag();
                }

                // Each setting is applied in both directions because a reused row may still show
                // the previous item's state.
                if (item.icon != null) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.imageView.setImageDrawable(item.icon);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }

                holder.textView.setText(item.text);

                if (item.checked) {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.checkIcon.setVisibility(View.GONE);
                }

                if (item.isDisabled) {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.f3));
                    view.setBackgroundResource(R.color.common_alpha_list_item_bkg_disabled);
                } else {
                    holder.textView.setTextColor(mContext.getResources().getColor(R.color.f2));
                    view.setBackgroundResource(R.drawable.common_alpha_list_square_item_bkg);
                }

                if (singleChoice) {
                    // A ViewStub can be inflated only once, so the holder keeps the inflated view
                    // for later binds of this row.
                    if (holder.selectionIndicator instanceof ViewStub) {
                        holder.selectionIndicator = ((ViewStub) holder.selectionIndicator).inflate();
                    }

                    if (selectedPosition == position) {
                        holder.selectionIndicator.setVisibility(View.VISIBLE);
                    } else {
                        holder.selectionIndicator.setVisibility(View.GONE);
                    }
                } else {
                    // Outside single-choice mode the indicator stays hidden; hiding a
                    // still-uninflated stub leaves it uninflated.
                    holder.selectionIndicator.setVisibility(View.GONE);
                }

                final ItemViewHolder fHolder = holder;

                // A fresh listener is set on every bind, so a reused row always reports its
                // current position and item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap unchecks a checked item, and the change stays in mItems for later
                        // binds.
                        if (item.checked) {
                            item.checked = false;
                            fHolder.checkIcon.setVisibility(View.GONE);
                        }

                        if (singleChoice) {
                            // Moves the marker to the tapped row and redraws every row so the old
                            // marker disappears.
                            setSelectedPosition(position);
                            notifyDataSetChanged();
                        }

                        if (itemClickListener != null) {
                            // The dialog is not dismissed here; the listener decides whether to
                            // close it.
                            itemClickListener.onItemClick(dialog, v, position, item.tag);
                        }
                    }
                });

                return view;
            }

            /**
             * Throws IndexOutOfBoundsException for a position outside mItems.
             */
            public Item getItemAt(int position) {
                return mItems.get(position);
            }
        }

        /**
         * Read live by the adapter and by the show listener; set it before show for the list to
         * open scrolled to this row.
         */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

    }

    /**
     * Takes no arguments, and is separate from the platform's own dialog show listener.
     */
    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }
}
