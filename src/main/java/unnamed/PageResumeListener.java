/*
 * Notified when the page shows again; QrPayJsInterface re-queries payment then.
 */
package unnamed;

/**
 * 页面重新显示监听
 */
public interface PageResumeListener {
    void notifyPageResume();
}
