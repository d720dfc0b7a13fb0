package unnamed;

/** Told what the code scanner read (its text), or that the user left it without a code. */
public interface ScanResultListener {

    void onScanned(String resultStr);

    void onCancel();
}
