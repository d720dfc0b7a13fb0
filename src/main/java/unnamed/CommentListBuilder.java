/*
 * Assembles a CommentPresenter, obtained from the IComments service, through a fluent chain.
 * attach first wires the presenter to the RecyclerView's activity, then to that activity's content
 * view, then to the RecyclerView. The set methods forward the source, callbacks, composer, request
 * handler and filters to the presenter. build runs init once and returns the presenter.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprise.comments.api.IComments;

public class CommentListBuilder
    <CommentId, CommentType extends CommentBase<CommentId>> {

  /**
   * The constructor is private, so attach is the only way to create a builder and its presenter.
   */
  CommentPresenter<CommentId, CommentType> presenter =
      MK.service(IComments.class).initCommentListPresenter();

  private CommentListBuilder() {

  }

  public static <CommentId, CommentType extends CommentBase<CommentId>>
      CommentListBuilder<CommentId, CommentType> attach(RecyclerView recyclerView) {
    CommentListBuilder builder = new CommentListBuilder<CommentId, CommentType>();
    // The RecyclerView's context must be a SuperActivity, otherwise this cast throws. The activity
    // is attached before the next line because that line reads it back through getActivity.
    builder.presenter.attach((SuperActivity) recyclerView.getContext());
    builder.presenter.setContentView(builder.presenter.getActivity().findViewById(android.R.id.content));
    builder.presenter.bindRecycler(recyclerView);
    return builder;
  }

  public CommentListBuilder<CommentId, CommentType> setSource(
      CommentListProvider<CommentId, CommentType> listProvider) {
    presenter.setSource(listProvider);
    return this;
  }

  public CommentListBuilder<CommentId, CommentType> setRequestHandler(
      RpcCall.RequestHandler<CommentType, CommentType> rpcCallHandler) {
    // Each call wraps the handler in a new RpcCall before attaching it.
    presenter.attachRequest(new RpcCall<>(rpcCallHandler));
    return this;
  }

  public CommentListBuilder<CommentId, CommentType> setPresenterCallback(
      CommentComposer.CommentSender<CommentId, CommentType> delegate) {
    presenter.setPresenterCallback(delegate);
    return this;
  }

  public CommentListBuilder<CommentId, CommentType> setStateCallback(
      CommentComposer.TextFilter callback) {
    presenter.setStateCallback(callback);
    return this;
  }

  public CommentListBuilder<CommentId, CommentType> setPresenter(
      CommentComposer<CommentId, CommentType> composer) {
    presenter.setPresenter(composer);
    return this;
  }

  public CommentListBuilder<CommentId, CommentType> setFilters(int[] commentTypes,
      CommentPresenter.CommentFilter commentFilter) {
    // If either argument is null, nothing happens. Every listed type maps to the same filter, and
    // a repeated type overwrites its own entry.
    if (commentTypes != null && commentFilter != null) {
      for (int commentType : commentTypes) {
        presenter.getFilters().put(commentType, commentFilter);
      }
    }
    return this;
  }

  public CommentPresenter<CommentId, CommentType> build() {
    // init runs only here, after every setter in the chain.
    presenter.init();
    return presenter;
  }
}
