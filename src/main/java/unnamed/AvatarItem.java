package unnamed;

/** Something shown with an avatar: its name (as the viewer sees it), photo and default photo. */
public interface AvatarItem {
    /**
     * The name can differ per viewer, so the viewer's key is passed in.
     */
    String getDisplayName(String viewerKey);

    String getPhotoUrl();

    int getDefaultPhotoRes();
}
