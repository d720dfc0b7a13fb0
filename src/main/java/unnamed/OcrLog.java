package unnamed;

import android.util.Log;

/**
 * The OCR module's log: a message with arguments is a format string (String.format), one without is written
 * as it is.
 */
public class OcrLog {
    private final String module;

    public OcrLog(String module) {
        this.module = module;
    }

    public void d(String tag, String message, Object... args) {
        write(Log.DEBUG, tag, message, args);
    }

    public void i(String tag, String message, Object... args) {
        write(Log.INFO, tag, message, args);
    }

    public void w(String tag, String message, Object... args) {
        write(Log.WARN, tag, message, args);
    }

    public void e(String tag, String message, Object... args) {
        write(Log.ERROR, tag, message, args);
    }

    private void write(int priority, String tag, String message, Object... args) {
        // The tag is written as "module.tag". Without arguments the message is not formatted, so a
        // literal % passes through. With arguments, a bad format string throws.
        Logger3.write(priority, module + "." + tag, args.length == 0 ? message : String.format(message, args));
    }
}
