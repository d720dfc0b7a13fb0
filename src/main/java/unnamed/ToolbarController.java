/*
 * Runs a drawing toolbar made of a main button bar, a panel root holding a top and a side panel,
 * and a popup of tool choices. Every click ends in onToolSelected. That method copies the clicked
 * item's style, colour or widths into PaintFactory's static fields, marks the clicked view
 * selected within its group, starts show or hide animations, and reports an action code to the
 * ToolListener. Through EventHub, a type 1 event on the listener's channel brings hidden parts
 * back, UndoHistory events update the undo and redo buttons, and "drawings" events are forwarded
 * as tool changes. The UndoHistory branch uses the buttons stored by bindUndoRedo, which is also
 * the method that registers for those events.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.tencent.pb.paintpad.PaintToolItemView;

public class ToolbarController extends EventHub.ChangeListener implements View.OnClickListener {
    private ViewGroup mainBar;
    private ViewGroup panelRoot;
    private ViewGroup topPanel;
    private ViewGroup sidePanel;

    /**
     * Inflated once in the constructor and reused as the popup's content each time it is shown.
     */
    private ViewGroup popupContent;
    private ImageView iconView;
    private PopupWindow popup = null;
    private View moreButton;
    private PaintToolItemView toolButton;

    private View undoButton;
    private View redoButton;
    /**
     * Shows the current colour and border width. Cases 15 and 16 of onToolSelected update it.
     */
    private PaintToolItemView selectedToolView;

    /**
     * getCurrentElementTool is asked during colour picks. onToolChanged receives the action codes
     * produced by clicks and events.
     */
    public interface ToolListener {
        int getCurrentElementTool();

        void onToolChanged(int tool);
    }

    /**
     * Each flag holds the last argument passed to animateBar or animatePanels, not
     * which way the views actually moved.
     */
    private boolean mainBarHidden = false;
    private boolean topPanelHidden = false;

    /**
     * Besides receiving callbacks, its class name is the EventHub channel that setCallback
     * registers and that onEvent matches.
     */
    private ToolListener listener;
    private View extraButton;

    /**
     * popupContent must exist before bindClicks(popupContent) and initPopup, which both use it.
     * bindClicks wires the tool items nested inside the panels and the popup. The main-bar buttons
     * are wired one by one here.
     */
    public ToolbarController(View bar, View panel) {
        mainBar = (ViewGroup) bar;
        panelRoot = (ViewGroup) panel;
        final LayoutInflater inflater = LayoutInflater.from(bar.getContext());
        popupContent = (ViewGroup) inflater.inflate(R.layout.popup_tools, null);
        toolButton = (PaintToolItemView) mainBar.findViewById(R.id.button_tools);
        toolButton.setOnClickListener(this);
        selectedToolView = (PaintToolItemView) mainBar.findViewById(R.id.button_current_style);
        mainBar.findViewById(R.id.button_retouch).setOnClickListener(this);
        mainBar.findViewById(R.id.button_content).setOnClickListener(this);
        mainBar.findViewById(R.id.button_unscreen).setOnClickListener(this);
        mainBar.findViewById(R.id.button_insert).setOnClickListener(this);
        topPanel = (ViewGroup) panelRoot.findViewById(R.id.panel_settings);
        sidePanel = (ViewGroup) panelRoot.findViewById(R.id.panel_side);
        moreButton = mainBar.findViewById(R.id.button_add);
        moreButton.setOnClickListener(this);
        bindClicks(panelRoot);
        bindClicks(popupContent);
        initPopup();
    }

    /**
     * Focusable and outside-touchable together let outside touches reach the interceptor. There,
     * ACTION_OUTSIDE dismisses at once, without animation, and returning false lets normal touch
     * handling go on. A click on the popup background, rather than on a tool, runs the hide
     * animation, and that animation dismisses the popup when it ends.
     */
    private void initPopup() {
        this.popup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(mainBar.getContext().getResources().getDrawable(R.drawable.popup_full_background));
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
            }
        });
        popup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                    return false;
                }
                return false;
            }
        });

        popupContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePopup(true);
            }
        });
    }

    /**
     * When showing, each child slides up from (bar height − child bottom) × (i + 1). For example,
     * with height 120 and bottom 100, child 0 starts 20px below and child 2 starts 60px below.
     * Every set also animates the whole bar's alpha, so those fades overlap. On hiding, the
     * children slide down, and the icon appears and drops in from a third of the bar's height
     * above.
     */
    private void animateBar(Boolean isDown) {
        this.mainBarHidden = isDown;

        if (!isDown) {
            for (int i = 0; i < mainBar.getChildCount(); i++) {
                AnimatorSet s = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mainBar.getChildAt(i), "translationY",
                        (mainBar.getHeight() - mainBar.getChildAt(i).getBottom()) * (i + 1), 0);
                ObjectAnimator a1 = ObjectAnimator.ofFloat(mainBar, "alpha", 0f, 0.8f, 1f);
                s.setInterpolator(new AccelerateDecelerateInterpolator());

                s.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Runs at the end of each child's set, so the icon is hidden once the bar
                        // has slid back.
                        iconView.setVisibility(View.GONE);
                    }
                });
                s.setDuration(300);
                s.playTogether(scaleX, a1);
                s.start();
            }
        } else {
            for (int i = 0; i < mainBar.getChildCount(); i++) {
                AnimatorSet s = new AnimatorSet();
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(mainBar.getChildAt(i), "translationY", 0,
                        mainBar.getHeight() - mainBar.getChildAt(i).getBottom());
                ObjectAnimator a1 = ObjectAnimator.ofFloat(mainBar, "alpha", 1, 0.4f, 0.2f, 0f);
                s.setInterpolator(new AccelerateDecelerateInterpolator());

                s.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                s.setDuration(300);
                s.playTogether(scaleX, a1);
                s.start();

            }
            iconView.setVisibility(View.VISIBLE);


            AnimatorSet l = new AnimatorSet();
            ObjectAnimator alpha = ObjectAnimator.ofFloat(iconView, "alpha", 0f, 1f);
            ObjectAnimator trans = ObjectAnimator.ofFloat(iconView, "translationY", -mainBar.getHeight() / 3, 0f);
            l.setDuration(300);
            l.playTogether(alpha, trans);
            l.start();
        }
    }

    /**
     * Showing first hides the panels. Every child starts at the same offset, width / 2 × (count −
     * 1) in integer maths; for example, width 600 with 4 children gives 900px. On hiding, child i
     * moves to width / (i + 1) × 2, so 1200px for i = 0 and 600px for i = 1. Each child's set
     * dismisses the popup when it ends.
     */
    private void animatePopup(Boolean hide) {
        LinearLayout toolGroup = (LinearLayout) popupContent.findViewById(R.id.group_popup_tools);
        if (!hide) {
            animatePanels(true);
            for (int i = 0; i < toolGroup.getChildCount(); i++) {
                AnimatorSet l = new AnimatorSet();
                ObjectAnimator a0 = ObjectAnimator.ofFloat(toolGroup, "alpha", 0f, 1f);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(toolGroup.getChildAt(i), "translationX", toolGroup.getWidth() / 2 * (toolGroup.getChildCount() - 1), 0f);
                l.setDuration(400);
                l.setInterpolator(new AccelerateDecelerateInterpolator());
                l.playTogether(s2, a0);
                l.start();
            }
        } else {
            for (int i = 0; i < toolGroup.getChildCount(); i++) {
                AnimatorSet l = new AnimatorSet();
                ObjectAnimator a0 = ObjectAnimator.ofFloat(toolGroup, "alpha", 1f, 0.4f, 0.2f, 0f);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(toolGroup.getChildAt(i), "translationX", 0, toolGroup.getWidth() / (i + 1) * 2);
                l.setDuration(500);
                l.setInterpolator(new AccelerateDecelerateInterpolator());
                l.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {

                        super.onAnimationEnd(animation);
                        popup.dismiss();
                    }
                });
                l.playTogether(s2, a0);
                l.start();
            }
        }
    }

    /**
     * isUp true hides and false shows. Top-panel children slide vertically by (panel height −
     * child bottom), and side-panel children slide horizontally by their own left edge. panelRoot
     * becomes GONE only in the side-panel end callbacks, so with no side-panel children it keeps
     * its visibility.
     */
    private void animatePanels(Boolean isUp) {
        this.topPanelHidden = isUp;
        if (!isUp) {
            for (int i = 0; i < topPanel.getChildCount(); i++) {
                AnimatorSet l = new AnimatorSet();
                ObjectAnimator a0 = ObjectAnimator.ofFloat(topPanel, "alpha", 0f, 1f);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(topPanel.getChildAt(i), "translationY",
                        topPanel.getHeight() - topPanel.getChildAt(i).getBottom(), 0f);
                l.setDuration(400);
                l.setInterpolator(new AccelerateDecelerateInterpolator());
                l.playTogether(s2, a0);
                l.start();
            }

            for (int i = 0; i < sidePanel.getChildCount(); i++) {
                AnimatorSet l = new AnimatorSet();
                ObjectAnimator a0 = ObjectAnimator.ofFloat(sidePanel, "alpha", 0f, 1f);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(sidePanel.getChildAt(i), "translationX",
                        -sidePanel.getChildAt(i).getLeft(), 0f);
                l.setDuration(400);
                l.setInterpolator(new AccelerateDecelerateInterpolator());
                l.playTogether(s2, a0);
                l.start();
            }
        } else {
            for (int i = 0; i < topPanel.getChildCount(); i++) {
                AnimatorSet l = new AnimatorSet();
                ObjectAnimator a0 = ObjectAnimator.ofFloat(topPanel, "alpha", 1f, 0.4f, 0.2f, 0f);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(topPanel.getChildAt(i), "translationY",
                        0f, topPanel.getHeight() - topPanel.getChildAt(i).getBottom());
                l.setDuration(500);
                l.setInterpolator(new AccelerateDecelerateInterpolator());
                l.playTogether(s2, a0);
                l.start();
            }
            for (int i = 0; i < sidePanel.getChildCount(); i++) {
                AnimatorSet l = new AnimatorSet();
                ObjectAnimator a0 = ObjectAnimator.ofFloat(topPanel, "alpha", 1f, 0.4f, 0.2f, 0f);
                ObjectAnimator s2 = ObjectAnimator.ofFloat(sidePanel.getChildAt(i), "translationX",
                        0f, -sidePanel.getChildAt(i).getLeft());
                l.setDuration(500);
                l.setInterpolator(new AccelerateDecelerateInterpolator());
                l.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        panelRoot.setVisibility(View.GONE);
                    }
                });
                l.playTogether(s2, a0);
                l.start();
            }
        }
    }

    /**
     * Falls back to 5 when no listener is set. This result only decides whether a colour pick
     * clears selectedToolView's image.
     */
    private int getCurrentElementTool() {
        return listener != null ? listener.getCurrentElementTool() : 5;
    }

    /**
     * Works in two stages. The type switch handles PaintToolItemViews, then the id chain runs for
     * every view and can overwrite hideOnUse and action. For example, if toolButton's type is 3,
     * the switch sets action 3 and skips animatePopup because the id is button_tools. The id
     * branch then sets hideOnUse to mainBar and shows the popup, and action stays 3.
     */
    private void onToolSelected(View v, boolean userAction) {
        ViewGroup hideOnUse = null;
        int action = -1;

        if (v instanceof PaintToolItemView) {
            final PaintToolItemView b = (PaintToolItemView) v;
            switch (b.type) {
                case 2:
                case 3:
                case 4:
                case 7:
                    action = b.type;
                    PaintFactory.style = b.style;
                    toolButton.type = b.type;
                    toolButton.style = b.style;
                    toolButton.invalidate();
                    hideOnUse = popupContent;

                    // Type 4 shares this case but changes no icon.
                    if (3 == action) {
                        toggleIcon(false, R.drawable.ic_tool_line);
                    }

                    if (7 == action) {
                        toggleIcon(false, R.drawable.ic_tool_text);
                    }

                    if (2 == action) {
                        toggleIcon(false, R.drawable.ic_tool_rect);
                    }

                    if (b.getId() != R.id.button_tools) {
                        animatePopup(true);
                    }
                    break;

                case 16:
                    // Copies the item's widths into the shared settings, which
                    // PaintFactory.save(16) can snapshot.
                    PaintFactory.borderWidth = b.borderWidth;
                    PaintFactory.textSize = b.textSize;
                    PaintFactory.secondaryWidth = b.secondaryWidth;
                    selectedToolView.borderWidth = b.borderWidth;
                    selectedToolView.invalidate();
                    hideOnUse = sidePanel;
                    action = b.type;
                    animatePanels(true);
                    break;

                case 15:
                    PaintFactory.color = b.color;
                    PaintFactory.fillColor = b.fillColor;
                    selectedToolView.color = b.color;

                    // While the current tool is 8, selectedToolView keeps its image.
                    if(getCurrentElementTool()!=8) {
                        selectedToolView.setImageResource(0);
                        selectedToolView.invalidate();
                    }
                    hideOnUse = topPanel;
                    action = b.type;
                    animatePanels(true);

                    break;
            }
        }
        int id = v.getId();
        // Made visible on every click. Only button_add hides it again below.
        selectedToolView.setVisibility(View.VISIBLE);
        if (id == R.id.button_content) {
            hideOnUse = mainBar;
            selectedToolView.setImageResource(0);
            selectedToolView.invalidate();
            toggleIcon(false, R.drawable.ic_insets);
            action = 1;
        } else if (id == R.id.button_tools) {
            selectedToolView.setImageResource(0);
            selectedToolView.invalidate();
            showToolPopup(v);
            toggleIcon(false, R.drawable.ic_tool_rect);
            hideOnUse = mainBar;
        } else if (id == R.id.button_insert) {
            hideOnUse = mainBar;
            action = 6;
            selectedToolView.setImageResource(0);
            selectedToolView.invalidate();
            toggleIcon(false, R.drawable.ic_tool_brush);
        } else if (id == R.id.button_retouch) {
            action = 5;
            hideOnUse = mainBar;
            selectedToolView.setImageResource(0);
            selectedToolView.invalidate();
            toggleIcon(false, R.drawable.ic_eraser);
        } else if (id == R.id.button_text) {
            action = 14;
        } else if (id == R.id.button_fit) {
            action = 10;
        } else if (id == R.id.button_unscreen) {
            action = 9;
        } else if (id == R.id.button_add) {
            hideOnUse = mainBar;
            selectedToolView.setVisibility(View.GONE);
            animatePanels(true);
            toggleIcon(false, R.drawable.ic_add);
            action = 8;
        } else if (v == undoButton) {
            UndoHistory.undo();
        } else if (v == redoButton) {
            UndoHistory.redo();
        }

        // Each group's tag holds its last selected view, so clearing that view and storing the new
        // one keeps at most one selected per group. Clicks that leave hideOnUse null, such as
        // undo, redo, text, fit or unscreen outside the switch, change no selection.
        if (hideOnUse != null) {
            if (hideOnUse.getTag() instanceof View) {
                ((View) hideOnUse.getTag()).setSelected(false);
            }
            hideOnUse.setTag(v);
            v.setSelected(true);
        }


        // Undo and redo leave action at -1 unless the switch set it, so they report nothing here.
        // userAction lets a call move the UI without telling the listener.
        if (action != -1 && listener != null && userAction) {
            listener.onToolChanged(action);
        }
    }

    /**
     * Searches depth first. A child that is a PaintToolItemView gets the listener, and its own
     * children are not searched.
     */
    private void bindClicks(ViewGroup v) {
        int childs = v.getChildCount();
        for (int i = 0; i < childs; i++) {
            View b = v.getChildAt(i);
            if (b instanceof PaintToolItemView) {
                b.setOnClickListener(this);
            } else if (b instanceof ViewGroup) {
                bindClicks((ViewGroup) b);
            }
        }
    }

    /**
     * Passing null only clears the field. Each non-null call registers the listener's class name
     * with EventHub again.
     */
    public void setCallback(ToolListener ev) {
        this.listener = ev;
        if (listener != null) {
            EventHub.register(this, listener.getClass().getName());
        }
    }


    /**
     * hide true shows the bar and false hides it. Posting the animation queues it on the bar's
     * message queue, while the icon image is set immediately. Nothing happens while iconView is
     * null.
     */
    public void toggleIcon(Boolean hide, final int imageId) {
        if (iconView == null) {
            return;
        }
        if (hide) {
            mainBar.post(new Runnable() {
                @Override
                public void run() {
                    animateBar(false);
                }
            });
        } else {
            mainBar.post(new Runnable() {
                @Override
                public void run() {
                    animateBar(true);
                }
            });
            iconView.setImageResource(imageId);
            iconView.setSelected(true);
        }
    }

    /**
     * A type 1 event on the listener's channel reverses whatever the hidden flags record and hides
     * a showing popup with animation. PaintFactory events are accepted but ignored. A "drawings"
     * event passes its type to onToolChanged as the tool code. Always returns null.
     */
    @Override
    public Object onEvent(String eid, int type, Object data) {

        if (listener == null || eid == null){
            return null;
        }

        if (eid.equals(listener.getClass().getName())) {
            if (type == 1) {
                if (topPanelHidden) {
                    animatePanels(false);
                }
                if (mainBarHidden) {
                    animateBar(false);
                }
                if (popup != null && popup.isShowing()) {
                    animatePopup(true);
                }
            }
        } else if (eid.equals(UndoHistory.class.getName())) {
            undoButton.setEnabled(UndoHistory.canUndo());
            redoButton.setEnabled(UndoHistory.canRedo());
        } else if (eid.equals(PaintFactory.class.getName())) {

        } else if ("drawings".equals(eid)) {
            if (listener != null) {
                listener.onToolChanged(type);
            }
        }

        return null;
    }

    /**
     * Sends action 11 straight to the listener, skipping onToolSelected, so no selection or
     * animation changes.
     */
    public void setExtraButton(View button) {
        this.extraButton = button;
        extraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToolChanged(11);
                }
            }
        });
    }

	/**
	 * A call while the popup is showing hides it instead, so the tool button toggles it. The popup
	 * is sized to the whole display. Its offset is 100dp left and (70dp + anchor height) up from
	 * the anchor's bottom-left; for example, at density 2 with a 96px anchor that is (-200, -236).
	 */
	public void showToolPopup(View anchor) {
        if (popup.isShowing()) {
            animatePopup(true);
            return;
        }

        popup.dismiss();
        popup.setContentView(popupContent);
        WindowManager wm = (WindowManager) mainBar.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();


        popup.setWidth(width);
        popup.setHeight(height);

        int x = (int) (Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100.f,
                Resources.getSystem().getDisplayMetrics())));
        int y = (int) (Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                70.f,
                Resources.getSystem().getDisplayMetrics())));
        popup.showAsDropDown(anchor, -x, -y - anchor.getHeight());

        // Posted so the popup's content is laid out and has a width before animatePopup reads it.
        popupContent.post(new Runnable() {
            public void run() {
                animatePopup(false);
            }
        });
    }

    /**
     * The initial enabled state comes straight from UndoHistory, and later changes arrive through
     * the UndoHistory channel. Also registers for the PaintFactory and "drawings" channels.
     */
    public void bindUndoRedo(View undo, View redo) {
        undo.setOnClickListener(this);
        redo.setOnClickListener(this);
        undoButton = undo;
        redoButton = redo;
        undoButton.setEnabled(UndoHistory.canUndo());
        redoButton.setEnabled(UndoHistory.canRedo());
        EventHub.register(this, UndoHistory.class.getName());
        EventHub.register(this, PaintFactory.class.getName());
        EventHub.register(this, "drawings");
    }

    /**
     * Undo, redo, main-bar buttons, panel items and popup items all arrive here and are treated as
     * user actions.
     */
    @Override
    public void onClick(View v) {
        onToolSelected(v, true);
    }
}
