package unnamed;

/**
 * Told when a server scene ends: errType and errCode 0 on success, with the scene holding the parsed response.
 */
public interface SceneCallback {

    /**
     * A nonzero errType or errCode means the scene did not succeed.
     */
    void onSceneEnd(int errType, int errCode, String errMsg, NetSceneBase scene);
}
