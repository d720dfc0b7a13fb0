/*
 * Links an event source to a view through a handle that holds the view only weakly, so dispatching
 * to a collected or detached view does nothing. attach gives the new handle first to the binder
 * and then to the view.
 */
package unnamed;

import java.lang.ref.WeakReference;

public class WeakViewHandle<T> {

  public interface HandleBinder<T> {

    public void bind(WeakViewHandle<T> h);

  }

  public interface BindableView<T> {

    public void onAttach(WeakViewHandle<T> h);

    public void onDetach();

    public void dispatch(T event);

  }

  public static abstract class AbstractBoundView<T> implements BindableView<T> {

    WeakViewHandle<T> h;

    @Override
    public final void onAttach(WeakViewHandle<T> h) {
      this.h = h;
    }

    @Override
    public final void onDetach() {
      if (h == null) return;
      h.detach();
      h = null;
    }
  }

  private WeakViewHandle() {

  }

  WeakReference<BindableView<T>> viewRef;

  public static <T> void attach(HandleBinder<T> binder, BindableView<T> view) {
    WeakViewHandle<T> h = new WeakViewHandle<T>();
    h.viewRef = new WeakReference<BindableView<T>>(view);
    binder.bind(h);

    // Detaching first lets an AbstractBoundView drop its previous handle, so an old binder stops
    // reaching this view.
    view.onDetach();
    view.onAttach(h);
  }

  public void detach() {
    this.viewRef = null;
  }

  public void dispatch(T event) {
    if (this.viewRef == null || this.viewRef.get() == null) return;
    this.viewRef.get().dispatch(event);
  }

}
