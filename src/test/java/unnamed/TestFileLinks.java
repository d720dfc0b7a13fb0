package unnamed;

import android.support.v4.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The file provider keeps the folders it read first for the whole run, while each test has a files folder of its own:
 * a test that makes content links of its files has the provider read them again.
 */
public final class TestFileLinks {

    private TestFileLinks() {
    }

    public static void readFoldersAgain() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
