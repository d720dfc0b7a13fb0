package unnamed;

/** A file picked from a message, the cloud disk or the favourites. */
public class FileEntry {
}
