package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.plugin.appbrand.jsapi.AppBrandJsApi;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/**
 * The mini-program JS API pools: the page and service maps by API name, the live/video pools on top of the base
 * ones, and the pool rules (unnamed APIs left out, a later API of the same name kept).
 */
public class JsApiPoolsTest {

    @Test
    public void livePoolsAddTheLiveApisToTheBasePools() {
        Map<String, AppBrandJsApi> page = new LiveVideoJsApiPools().createForPage();
        Map<String, AppBrandJsApi> service = new LiveVideoJsApiPools().createForAppService();
        assertEquals("insertLivePlayer", page.get("insertLivePlayer").getName());
        assertTrue(page.containsKey("setDisplayOrientation"));
        assertTrue(service.containsKey("saveFile") && service.containsKey("setPageOrientation"));
        // The base pool lacks the live API, so the live pools add it on top of the base entries.
        assertFalse(new JsApiPoolBase().createForPage().containsKey("insertLivePlayer"));
    }

    @Test
    public void unnamedApisAreLeftOutAndTheLaterOfOneNameIsKept() {
        JsApiPoolBase pool = new JsApiPoolBase();
        AppBrandJsApi first = new AppBrandJsApi("same") { };
        AppBrandJsApi second = new AppBrandJsApi("same") { };
        // The null entry and the empty-named API are dropped. The second "same" replaces the
        // first.
        pool.addToPagePool(Arrays.asList(first, null, new AppBrandJsApi("") { }, second));
        assertEquals(1, pool.pageAPIs.size());
        // assertSame checks identity: the later instance is the one kept.
        assertSame(second, pool.pageAPIs.get("same"));
    }
}
