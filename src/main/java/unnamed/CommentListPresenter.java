/*
 * Connects a RecyclerView of comments to a data source, a composer and a delete request, and
 * handles scrolling to a given comment. Collaborators arrive through setters and attach(); init()
 * reads them once, so bindRecycler, attach, setPresenter, attachRequest, setPresenterCallback and
 * setStateCallback must come before it, and load() and addHeaderView need the adapter init
 * creates. Tapping one's own comment asks to delete it through the RpcCall; tapping another's
 * makes it the composer's reply target. Scrolling works in two phases: a target off screen is
 * first brought into view, then ScrollTracker aligns it to the top or bottom once scrolling stops.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.tencent.android.support.view.recycler.SnappingLinearLayoutManager;
import com.tencent.pb.emoji.ui.EmojiInputLayout;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.comments.api.CommentViewAdapter_CommentState;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public class CommentListPresenter<CommentId, CommentType extends CommentBase<CommentId>> implements CommentPresenter<CommentId, CommentType> {

    public SuperActivity superActivity;
    public CommentComposer<CommentId, CommentType> composer;
    public RpcCall<CommentType, CommentType> submitter;
    public CommentListProvider<CommentId, CommentType> dataSource;
    public CommentComposer.CommentSender<CommentId, CommentType> commentSender;
    public CommentComposer.TextFilter textFilter;
    /**
     * Maps error codes to filters; tryHandleItem consults it so a registered filter can replace
     * the default error toast.
     */
    public SparseArray<CommentFilter> itemHandlers = new SparseArray<>();
    public View contentView;
    public RecyclerView listView;
    private CommentAdapter<CommentId, CommentType> adapter;
    private SnappingLinearLayoutManager layoutManager;
    /**
     * Set by onResume and onPause; keyboard-show events are ignored while it is false.
     */
    private boolean resumed = false;
    /**
     * Comment to scroll back to when the keyboard next opens; set by every scroll request and by
     * keyboard hide, and cleared once a deferred alignment completes.
     */
    private CommentId pendingCommentId = null;
    private HeaderAdapter headerAdapter;
    private RecyclerView.AdapterDataObserver headerObserver;
    /**
     * Insertion order matters: the first queued id is the one flushPendingStates scrolls to.
     * Putting an id again keeps its original position but replaces its state.
     */
    private final LinkedHashMap<CommentId, CommentViewAdapter_CommentState> pendingStates = new LinkedHashMap<>();
    /**
     * Rebinds on each list emission, then applies queued states, which need the new items to be
     * present.
     */
    private Observable.Observer2<List<CommentType>> commentListObserver = new Observable.Observer2<List<CommentType>>() {
        @Override
        public void onChanged(List<CommentType> value) {
            adapter.bindData(value);
            flushPendingStates();
        }
    };
    private boolean composeVisible = false;
    private boolean initialized = false;

    /**
     * True only when a filter is registered for this code and accepts it; a code with no filter
     * falls through to the default toast.
     */
    private boolean tryHandleItem(int errorCode) {
        CommentFilter itemFilter = itemHandlers.get(errorCode);
        return itemFilter != null && itemFilter.test(errorCode);
    }

    @Override
    public void attachRequest(RpcCall<CommentType, CommentType> command) {
        this.submitter = command;
    }

    @Override
    public void setViewOptions(CommentComposer.ComposeOptions hint) {
        if (composer != null) {
            composer.applyComposeOptions(hint);
        }
    }

    @Override
    public void updateState(CommentId id, CommentViewAdapter_CommentState state) {
        pendingStates.put(id, state);
    }

    /**
     * Shared by scrollToPosition and ScrollTracker: the adapter position to align, whether a
     * deferred alignment is due, and which alignment (ALIGN_TOP or ALIGN_BOTTOM) to apply.
     */
    private int targetPosition = 0;
    private boolean pendingScroll = false;
    private int scrollAlign = 0;

    @Override
    public void init() {
        // Reuses an adapter that already exists rather than replacing it.
        if (adapter == null) {
            adapter = new CommentAdapter<CommentId, CommentType>();
        }

        listView.setAdapter(adapter);

        layoutManager = new SnappingLinearLayoutManager(superActivity, LinearLayoutManager.VERTICAL, false);

        listView.setLayoutManager(layoutManager);

        listView.addOnScrollListener(scrollListener);

        // While resumed, a keyboard show scrolls the pending comment into view again after 200 ms,
        // bottom-aligned and without animation.
        listView.addOnLayoutChangeListener(new EmojiInputLayout.SoftInputLayoutListener() {
            @Override
            public void onShow() {
                if (!resumed) {
                    return;
                }
                scrollToPendingComment();
            }

            @Override
            public void onHide() {
                // Remembers the composer's current reply target so the next keyboard show returns
                // to it, and resets the snap preference to 0, which is neither alignment constant.
                pendingCommentId = composer == null ? null : composer.getSelectedCommentId().getValue();
                layoutManager.setSnapPreference(0);
            }
        });

        // Without a submitter no delete callbacks are set, and onCheck below returns early, so
        // deletion is disabled.
        if (submitter != null) {
            submitter
                    .setResponseCallback(new RpcCall.ResponseCallback<CommentType>() {
                        @Override
                        public void onResponse(CommentType response) {
                            // Dismisses the progress opened in the confirm dialog's positive
                            // branch before reporting success.
                            superActivity.dismissProgress();
                            ToastUtil.showWithIcon(AppContext2.getString(2131823742), 2131234364);
                            // The deleted comment leaves the list, located by its id.
                            adapter.removeItem(response, adapter.indexOf(response.id));
                        }
                    })
                    .setErrorCallback(new RpcCall.ErrorCallback() {
                        @Override
                        public void onError(int errorType) {
                            superActivity.dismissProgress();
                            // A registered filter for this error type takes over and the generic
                            // failure toast is skipped.
                            if (tryHandleItem(errorType)) {
                                return;
                            }
                            showToast(AppContext2.getString(2131823741), 2131234278, errorType);
                        }
                    });
        }

        // Deletion needs confirmation: only the positive button acts. When offline a toast is
        // shown and no progress is opened, since no request is sent and no callback will dismiss
        // it.
        final CommentAdapter.CommentCheckListener<CommentType> actionListener = new CommentAdapter.CommentCheckListener<CommentType>() {
            @Override
            public void onCheck(final CommentType comment, CommentAdapter listAdapter, int position) {
                if (submitter == null) {
                    return;
                }
                DialogUtil.showDialog(superActivity, AppContext2.getString(2131823739), null, AppContext2.getString(2131823740), AppContext2.getString(2131823783), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                if (!NetworkUtil.isNetworkConnected()) {
                                    ToastUtil.show(2131823744, Toast.LENGTH_SHORT);
                                } else {
                                    superActivity.showProgress(null);
                                    submitter.send(comment);
                                }
                                break;
                        }
                    }
                });
            }
        };

        adapter.setCheckListener(actionListener);
        adapter.setActionListener(new CommentAdapter.CommentClickListener<CommentType>(superActivity) {
            @Override
            public void onCommentClick(CommentType comment, CommentAdapter list, int position) {
                // Own comments go to the delete confirmation; others become the reply target
                // unless the composer is missing or setLoading(true) has hidden it.
                if (comment.isMine()) {
                    actionListener.onCheck(comment, list, position);
                } else {
                    if (canCompose()) {
                        composer.setSelectedCommentId(comment.id);
                        composer.setCurrentComment(comment.getAuthor().getValue());
                        composer.showSoftInput();

                        // This value is passed as the smooth flag, so the list jumps rather than
                        // animates, after 200 ms with bottom alignment.
                        boolean inputInHeader = false;
                        scrollToComment(comment.id, 200, inputInHeader);
                    }
                }
            }
        });

        // The sender and filter fields are handed over only here, so setting them after init does
        // not reach the composer.
        if (composer != null) {
            composer.setCommentSender(commentSender);
            composer.setTextFilter(textFilter);
            composer.setComposeCallback(new CommentComposer.ComposeCallback<CommentId, CommentType>() {
                @Override
                public void onStart() {
                    superActivity.showProgress(AppContext2.getString(2131823737));
                }

                @Override
                public void onComplete(CommentType result, int errorCode) {
                    Logger3.d("CommentListPresenter", new Object[]{"setOnComposeCallback onComplete()", errorCode});
                    superActivity.dismissProgress();
                    ToastUtil.showWithIcon(AppContext2.getString(2131823738), 2131234364);
                    composer.clear();
                    composer.clearFocus();
                    adapter.addItem(result);
                    scrollToComment(result.id, 500, false);
                }

                @Override
                public void onError(int errorType) {
                    Logger3.d("CommentListPresenter", new Object[]{"setOnComposeCallback onError()", errorType});
                    superActivity.dismissProgress();
                    if (tryHandleItem(errorType)) {
                        return;
                    }
                    // Shown only when no registered filter took the error; showToast decides
                    // whether the code is appended.
                    showToast(AppContext2.getString(2131823736), 2131234278, errorType);
                }
            });
        }
    }

    @Override
    public void addHeaderView(View headerView) {
        if (headerView == null) {
            return;
        }

        // The first header swaps the list's adapter for a HeaderAdapter wrapping the comment
        // adapter, and later headers reuse it. Headers shift every comment position, which
        // scrollToCommentWithAlign offsets with getHeaderCount().
        if (headerAdapter == null) {
            headerAdapter = new HeaderAdapter(adapter) {
                @Override
                protected void bindHeaderView(WrappedViewHolder holder, View view) {
                    ViewGroup layout = (ViewGroup) holder.itemView;
                    // Binding the same view into its current holder is a no-op; otherwise the view
                    // is detached from any earlier parent first, since a View can have only one
                    // parent.
                    if (view.getParent() == layout) {
                        return;
                    }
                    TextHighlighter.removeFromParent(view);
                    layout.removeAllViews();
                    layout.addView(view);
                }

                @Override
                protected WrappedViewHolder createHeaderHolder(ViewGroup parent) {
                    // Each header gets a full-width, wrap-content FrameLayout that the header view
                    // is placed into on bind.
                    FrameLayout layout = new FrameLayout(parent.getContext());
                    RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layout.setLayoutParams(layoutParams);
                    return new WrappedViewHolder(layout);
                }
            };

            if (headerObserver != null) {
                headerAdapter.registerAdapterDataObserver(headerObserver);
            }
            listView.setAdapter(headerAdapter);
        }
        headerAdapter.addHeaderView(headerView);
    }

    @Override
    public void setContentView(View view){
        contentView = view;
    }
    @Override
    public void bindRecycler(RecyclerView listView){
        this.listView = listView;
    }

    @Override
    public void setSource(CommentListProvider<CommentId, CommentType> source) {
        this.dataSource = source;
    }

    @Override
    public void setPresenterCallback(CommentComposer.CommentSender<CommentId, CommentType> sender) {
        this.commentSender = sender;
    }

    @Override
    public void setStateCallback(CommentComposer.TextFilter validator) {
        this.textFilter = validator;
    }

    @Override
    public void setPresenter(CommentComposer<CommentId, CommentType> presenter) {
        this.composer = presenter;
    }

    @Override
    public SuperActivity getActivity() {
        return superActivity;
    }

    @Override
    public SparseArray<CommentFilter> getFilters() {
        return this.itemHandlers;
    }

    public void scrollToPendingComment() {
        scrollToComment(pendingCommentId, 200, false);
    }

    @Override
    public void attach(SuperActivity superActivity) {
        this.superActivity = superActivity;
    }

    /**
     * Replies need a composer that setLoading(true) has not hidden.
     */
    private boolean canCompose() {
        return !composeVisible && composer != null;
    }

    @Override
    public void setLoading(boolean b) {
        if (composeVisible != b) {
            updateComposerVisibility(b);
        }
        composeVisible = b;
    }

    private void updateComposerVisibility(boolean b) {
        if (composer != null) {
            if (b) {
                composer.hide();
            } else {
                composer.show();
                composer.render();

            }
        }
    }

    @Override
    public void load() {
        // Observes later emissions and, if the source already holds a value, binds it now; this
        // immediate bind does not flush pending states, unlike the observer.
        Observable<List<CommentType>> comments = dataSource.getComments();
        comments.observe(commentListObserver);
        if (comments.hasValue()) {
            adapter.bindData(comments.getValue());
        }
    }

    @Override
    public void onPause() {
        resumed = false;
    }

    @Override
    public void onResume() {
        resumed = true;
    }

    @Override
    public void refresh() {
        updateComposerVisibility(composeVisible);
    }

    /**
     * Bottom alignment is the default, used for reply targets and newly sent comments.
     */
    private void scrollToComment(final CommentId id, long delay, final boolean smooth) {
        scrollToCommentWithAlign(id, delay, smooth, ALIGN_BOTTOM);
    }

    /**
     * Records the id as pending at once but resolves its position only after the delay, so items
     * added meanwhile are counted. A null id targets the last row: 1 header and 5 comments give 6
     * items, so position 5; an empty list gives -1, clamped to 0. For an id, headers are added to
     * the adapter index, so 2 headers and index 3 give position 5.
     */
    private void scrollToCommentWithAlign(final CommentId id, long delay, final boolean smooth, final int align) {
        pendingCommentId = id;
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (id == null) {
                    listView.stopScroll();
                    int count = headerAdapter == null ? adapter.getItemCount() - 1 : headerAdapter.getItemCount() - 1;
                    int position = count >= 0 ? count : 0;
                    scrollToPosition(position, align, smooth);
                } else {
                    int headerCount = headerAdapter == null ? 0 : headerAdapter.getHeaderCount();
                    scrollToPosition(headerCount + adapter.indexOf(id), align, smooth);
                }
            }
        }, delay);
    }

    /**
     * A target outside the visible range is scrolled into view with the snap preference set, and
     * pendingScroll hands the final alignment to ScrollTracker. A visible target is aligned at
     * once using the child at position minus the first visible position. ALIGN_BOTTOM scrolls by
     * top plus height minus list height: top 900, height 200 and list 1000 scroll 100 px, so the
     * child's bottom meets the list's.
     */
    private void scrollToPosition(int position, int align, boolean smooth) {
        listView.stopScroll();
        targetPosition = position;
        // Drops any deferred alignment from an earlier request so it cannot run against the new
        // target.
        pendingScroll = false;
        scrollAlign = align;
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        if (position < firstVisibleItem || position > lastVisibleItem) {
            layoutManager.setSnapPreference(align);
            if (smooth) {
                listView.smoothScrollToPosition(position);
            } else {
                listView.scrollToPosition(position);
            }
            // the final alignment is applied in onScrolled once scrolling stops
            pendingScroll = true;
        } else if (align == ALIGN_TOP) {
            View child = listView.getChildAt(position - firstVisibleItem);
            int top = child.getTop();
            if (smooth) {
                listView.smoothScrollBy(0, top);
            } else {
                listView.scrollBy(0, top);
            }
        } else if (align == ALIGN_BOTTOM){
            View child = listView.getChildAt(position - firstVisibleItem);
            int top = child.getTop();
            if (smooth) {
                listView.smoothScrollBy(0, top + child.getHeight() - listView.getHeight());
            } else {
                listView.scrollBy(0, top + child.getHeight() - listView.getHeight());
            }
        }
    }

    RecyclerView.OnScrollListener scrollListener = new ScrollTracker();

    private void flushPendingStates() {
        // Looks up only the first queued id: if it is in the adapter the list scrolls there after
        // 200 ms, smoothly and top-aligned. All queued states are applied and cleared whether or
        // not it was found. Any exception is caught and ignored.
        try {
            Iterator<CommentId> iterator = pendingStates.keySet().iterator();
            if (iterator.hasNext()) {
                // scroll to the first comment with a pending state, then apply all states
                CommentType comment = adapter.findById(iterator.next());
                if (comment != null) {
                    scrollToCommentWithAlign(comment.id, 200, true, ALIGN_TOP);
                }
                adapter.addEffects(pendingStates);
                pendingStates.clear();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Stored in scrollAlign and passed as the snap preference; onHide resets the preference to 0.
     */
    private static final int ALIGN_TOP = -1;
    private static final int ALIGN_BOTTOM = 1;
    /**
     * Finishes deferred alignments, tracking the scroll state so the final adjustment waits until
     * the list is idle.
     */
    class ScrollTracker extends RecyclerView.OnScrollListener {
        int scrollState = 0;

        private boolean isScrolling() {
            return scrollState != RecyclerView.SCROLL_STATE_IDLE;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Callbacks while the list is still scrolling are ignored; the first one that arrives
            // in the idle state performs the alignment once.
            if (pendingScroll) {
                if (isScrolling()) {
                    return;
                }
                pendingScroll = false;
                // Clearing the pending id means a later keyboard show no longer scrolls back to
                // this comment.
                pendingCommentId = null;
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // getChildAt returns null when the target is not among the laid-out children; the
                // resulting NullPointerException is logged, not rethrown.
                try {
                    if (scrollAlign == ALIGN_TOP) {
                        View child = listView.getChildAt(targetPosition - firstVisibleItem);
                        int top = child.getTop();
                        listView.scrollBy(0, top);
                    } else if (scrollAlign == ALIGN_BOTTOM){
                        View child = listView.getChildAt(targetPosition - firstVisibleItem);
                        int top = child.getTop();
                        listView.scrollBy(0, top + child.getHeight() - listView.getHeight());
                    }
                } catch (NullPointerException e) {
                    Logger3.t("CommentListPresenter", new Object[]{"onScrolled null error, position out of range?=", targetPosition, firstVisibleItem, " rel.pos=", (targetPosition - firstVisibleItem)});
                }
            }
        }
    }

    private static void showToast(String format, int toastId, int errorCode) {
        // Appends the code as "message : code" unless this is a publish build or the code is 0;
        // for example, code 5 gives "message : 5".
        if (BuildConfig.IS_PUBLISH || errorCode == 0) {
            ToastUtil.showWithIcon(format, toastId);
        } else {
            ToastUtil.showWithIcon(String.format("%s : %d", format, errorCode), toastId);
        }
    }
}
