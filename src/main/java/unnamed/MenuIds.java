/*
 * Static MenuEntry specs, each pairing a ResourceIds value with a handler or provider instance.
 * The static block first loads dxw, whose own static initializer assigns linkMenuSpec,
 * imageMenuSpec and toolMenuSpec in this class, and then builds the other four. An Exception
 * thrown while loading dxw is logged and does not stop the rest of the block.
 */
package unnamed;

public class MenuIds {
    public static final MenuEntry<ImageSendController.ImageSendParams> mainMenuSpec;
    public static MenuEntry<PhotoPickFlow.PhotoPickParams> emojiMenuSpec;
    public static MenuEntry<MediaPickFlow.MediaPickParams> stickerMenuSpec;
    public static MenuEntry<LocalFilePicker.LocalFilePickerParams> videoMenuSpec;
    /**
     * These three are assigned only by dxw's static initializer, not in this class.
     */
    public static MenuEntry linkMenuSpec;
    public static MenuEntry imageMenuSpec;
    public static MenuEntry toolMenuSpec;

    /**
     * Returns a new, empty collection on each call.
     */
    public static MenuItemCollection createBuilder() {
        return new MenuItemCollection();
    }

    static {
        // 加载 dxw 以执行其静态初始化
        try {
            Class.forName("unnamed.dxw");
        } catch (Exception e) {
            Logger.error("ContextMenu", new Object[] {
                    e,
            });
        }

        mainMenuSpec = new MenuEntry<>(ResourceIds.resourceId30, new ImageSendController());
        emojiMenuSpec = new MenuEntry<>(ResourceIds.resourceId28, new PhotoPickFlow());
        stickerMenuSpec = new MenuEntry<>(ResourceIds.resourceId29, new MediaPickFlow());
        videoMenuSpec = new MenuEntry<>(ResourceIds.resourceId37, new LocalFilePicker());
    }
}
