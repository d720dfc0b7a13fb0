package unnamed;

/**
 * The device facts that the talk-room engine is opened with.
 */
public interface NetworkInfoService {

    int getCpuFlag();

    /** The network type in the engine's protocol numbering. */
    int getProtoNetType();

    String getInternalStorage();

    /**
     * Reports a 2G connection apart from the numbered network type.
     */
    boolean is2GNet();
}
