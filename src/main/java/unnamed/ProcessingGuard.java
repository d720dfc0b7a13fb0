/*
 * Runs the runnable during construction. It keeps the error code of a
 * ProcessingInterruptedException so done can report it, while other exceptions leave the
 * constructor.
 */
package unnamed;

import com.tencent.wework.common.web.base.ProcessingInterruptedException;

public final class ProcessingGuard {
    public ProcessingGuard(Runnable runnable) {
        try {
            runnable.run();
        } catch (ProcessingInterruptedException pe) {
            errorCode = pe.errcode;
        }
    }

    public boolean done() {
        return errorCode != null;
    }

    private Integer errorCode = null;
}
