package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The pictures handed to the image viewer before it starts, with the launch action they were given for. */
public class PreviewImageDataManager {
    private static final PreviewImageDataManager INSTANCE = new PreviewImageDataManager();

    private final List<PreviewImageData> images = new ArrayList<>();
    private int launchActionType;

    public static PreviewImageDataManager getInstance() {
        return INSTANCE;
    }

    public synchronized void updateImageDataList(List<PreviewImageData> list, int actionType) {
        // The entries are copied into this list, so later changes to the caller's list do not
        // reach the viewer. A null list leaves it empty.
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        launchActionType = actionType;
    }
}
