package unnamed;

public abstract class InstallItem<VH> {
}
