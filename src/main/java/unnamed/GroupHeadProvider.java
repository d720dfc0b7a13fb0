/*
 * Contract that reports group-head modes, supported modes and a view type.
 */
package unnamed;

@KeepApi
public interface GroupHeadProvider {

    public boolean isTencent();

    public boolean isHeadModeSupported(int headMode);

    public int getViewType();

    public int getTencentGroupHeadMode();
}
