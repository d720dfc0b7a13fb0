package unnamed;

/**
 * The process's one data manager, which {@link InstanceHolder} creates when first asked.
 */
public class DataManager {
}
