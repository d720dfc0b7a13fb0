package unnamed;

/** A caller's pick of files from the QyDisk: resolved with the picked files as message items. */
public class QyDiskFileRequest extends CloudDiskFileRequest {
}
