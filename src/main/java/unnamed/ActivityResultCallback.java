package unnamed;

import android.content.Intent;

/**
 * 外界可监听到的onActivityResult回调接口
 */
public interface ActivityResultCallback {

    /**
     * 外界均可监听这个回调
     *
     * @return true 表示需要拦截，内部不再分发
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
