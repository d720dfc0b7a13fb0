/*
 * Contract with a single call that starts the verification guide from a given context.
 */
package unnamed;

import android.content.Context;

@KeepApi
/**
 * 认证引导
 */
public interface WorkVerificationGuide {

    public void guideWorkVerification(Context fromContext);
}
