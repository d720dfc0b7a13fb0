package unnamed;

/** Requests that change disk objects. */
public interface CloudDiskOp {

    /** A batch of changes, sent in one call and answered with the changed objects. */
    final class ModifyRequest {
        /**
         * Starts empty, never null, so a request with no changes sends an empty array.
         */
        public CloudDiskEntry.ChangeEntry[] changeList = new CloudDiskEntry.ChangeEntry[0];
    }
}
