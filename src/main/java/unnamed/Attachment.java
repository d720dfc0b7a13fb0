package unnamed;

import java.util.ArrayList;

/** A file attached to a shared disk entry. */
public class Attachment {

    public final CloudDiskProto.FileProto file;

    public Attachment(CloudDiskProto.FileProto file) {
        this.file = file;
    }

    /** The attachments of the files, in order (an empty list for none). */
    public static ArrayList<Attachment> fromList(CloudDiskProto.FileProto[] files) {
        ArrayList<Attachment> attachments = new ArrayList<>();
        // Null input gives an empty list, never null; null elements are wrapped as they come.
        if (files != null) {
            for (CloudDiskProto.FileProto file : files) {
                attachments.add(new Attachment(file));
            }
        }
        return attachments;
    }
}
