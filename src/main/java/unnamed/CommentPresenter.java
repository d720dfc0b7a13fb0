/*
 * Contract for the comment list presenter that CommentListBuilder configures. It is attached to an
 * activity, given a content view and a RecyclerView, supplied with a list source, composer,
 * callbacks, filters and a request call, and then initialised with init. After that it offers
 * refresh, load, lifecycle hooks and per-comment state updates.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.comments.api.CommentViewAdapter_CommentState;

public interface CommentPresenter<CommentId, CommentType extends CommentBase<CommentId>> {

  void bindRecycler(RecyclerView recyclerView);

  void setSource(CommentListProvider<CommentId, CommentType> listProvider);

  void setPresenterCallback(CommentComposer.CommentSender<CommentId, CommentType> delegate);

  void setStateCallback(CommentComposer.TextFilter callback);

  void setPresenter(CommentComposer<CommentId, CommentType> presenter);

  void attach(SuperActivity activity);

  SuperActivity getActivity();

  void init();

  void refresh();

  void load();

  void addHeaderView(View headerView);

  void setContentView(View view);

  void onPause();

  void onResume();

  void setViewOptions(CommentComposer.ComposeOptions options);

  void updateState(CommentId id, CommentViewAdapter_CommentState state);

  void setLoading(boolean loading);

  /**
   * Keyed by comment type; CommentListBuilder.setFilters writes into this array directly.
   */
  SparseArray<CommentFilter> getFilters();

  void attachRequest(RpcCall<CommentType, CommentType> request);

  interface CommentFilter {
    boolean test(int folderId);
  }
}
