package unnamed;

public class WxPayManager {
    public static WxPayManager getInstance() { return null; }
}
