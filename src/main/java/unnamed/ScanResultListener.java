package unnamed;

/** Told what the QR code scanner screen found: the code's text, or that the user left it without one. */
public interface ScanResultListener {

    void onScanned(String resultStr);

    void onCancel();
}
