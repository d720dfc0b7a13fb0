package unnamed;

/** A comment on a disk file: its record. */
public abstract class CloudDiskCommentBase {
    /**
     * Not set here, so it stays null until a subclass fills it.
     */
    protected CloudDiskProto.CommentProto commentInfo;
}
