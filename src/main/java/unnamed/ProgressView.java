/*
 * Contract for showing a LoadingDialog with text and dismissing it.
 */
package unnamed;

public interface ProgressView {
    LoadingDialog showProgress(String str);

    void dismissProgress();
}
