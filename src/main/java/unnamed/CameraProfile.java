package unnamed;

/** What the device's adaptation settings say about its cameras. */
public final class CameraProfile {

    private CameraProfile() {
    }

    /**
     * One camera's settings: the rotation of its preview and of its pictures (0: none set), its preview size and
     * its picture size (0: none set).
     */
    public static class CameraSetting {
        /**
         * CameraConfigs.update sets these fields by their names through reflection, so renaming
         * one stops configs from setting it.
         */
        public int previewRotation;
        public int pictureRotation;
        public int previewWidth;
        public int previewHeight;
        public int pictureWidth;
        public int pictureHeight;
    }
}
