package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the listeners of a scene type that a scene of that type ended (each answered scene, or one that asks with
 * doNotify).
 */
public class NetSceneDispatcher {

    private static final NetSceneDispatcher INSTANCE = new NetSceneDispatcher();

    private final List<SceneCallback> listeners = new CopyOnWriteArrayList<>();

    public static NetSceneDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(SceneCallback listener) {
        listeners.add(listener);
    }

    public void removeListener(SceneCallback listener) {
        listeners.remove(listener);
    }

    public void notifyScene(NetSceneBase scene) {
        for (SceneCallback listener : listeners) {
            listener.onSceneEnd(0, 0, "", scene);
        }
    }
}
