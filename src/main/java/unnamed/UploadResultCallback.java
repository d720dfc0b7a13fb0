package unnamed;

/** Told the upload of a file: 0, its file id and md5, or the error. */
public interface UploadResultCallback {
    /**
     * errorCode 0 means success; fileId and md5 then describe the uploaded file.
     */
    void onResult(int errorCode, String fileId, String md5);
}
