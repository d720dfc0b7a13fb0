package unnamed;

/** Told when a list's snapshot has been saved, with the path of the picture. */
public interface SnapshotCallback {
    /**
     * Implementations get only the path; this interface reports no failure.
     */
    void onSnapshotSaved(String path);
}
