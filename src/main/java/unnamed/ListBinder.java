package unnamed;

import java.util.List;

/**
 * Receives a list to bind.
 */
public interface ListBinder<T> {

  /**
   * Implementations receive the final list to bind.
   */
  void bind(List<T> values);

}
