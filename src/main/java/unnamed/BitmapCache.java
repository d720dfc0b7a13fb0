package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmap缓存接口
 */

public interface BitmapCache {

    /**
     * 初始化
     */
    void init();

    /**
     * 释放
     */
    void release();

    /**
     * 异步加载Bitmap
     */
    void loadBitmapAsync(String imageurl);

    /**
     * 同步加载Bitmap
     */
    Bitmap loadBitmapSync(String imageurl);

    /**
     * 释放传入给调用者拥有的Bitmap（Bitmap控制权交给调用者拥有）
     */
    void releaseBitmap(Bitmap bitmap);

    /**
     * 获取一个指定宽高的Bitmap
     */
    Bitmap getBitmap(int width, int height);

    /**
     * bitmap转DataURL
     */
    String toDataURL(Bitmap bitmap, String type, float qualty);


}
