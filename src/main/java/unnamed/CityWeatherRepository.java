/*
 * DataSource that serves pages backed by a fixed list of city codes. requestData and loadMoreData
 * cast their untyped parameter to PageRequest and forward to fetchData and fetchMoreData. Those
 * methods wrap the repository, request, extra and success callback in
 * DemoEasyRepository$requestData$1 or DemoEasyRepository$loadMoreData$1 and pass that object to
 * hwm.b with hyq.nVh and the constants shown. Any work on the codes happens inside those objects,
 * which read the list through getCityCodes.
 */
package unnamed;

import com.tencent.wework.common.controller.demo.DemoEasyRepository$loadMoreData$1;
import com.tencent.wework.common.controller.demo.DemoEasyRepository$requestData$1;

import java.util.List;

public final class CityWeatherRepository extends DataSource {

    /**
     * The list holds 25 entries, built once per repository by hnx.V from the array literal.
     */
    private final List<Integer> cityCodes = hnx.V(new Integer[]{101010100, 101010200, 101010300, 101010400, 101010500, 101010600, 101010700, 101010800,
            101010900, 101011000, 101011100, 101011200, 101011300, 101011400, 101011500, 101011600,
            101011700, 101011800, 101011900, 101012000, 101012100, 101020100, 101020200, 101020300, 101020400});

    // Accessor used by the coroutine bodies launched below
    public static final List getCityCodes(CityWeatherRepository repository) {
        return repository.cityCodes;
    }

    /**
     * Returns as soon as hwm.b returns. The result arrives later through callback.
     */
    public void fetchData(PageRequest param, hrc<? super ResponseData, hnf> callback, hrn<? super Integer, Object, hnf> errorCallback) {
        hwm.b(hyq.nVh, null, null,
                new DemoEasyRepository$requestData$1(this, param, callback, null),
                3, null);
    }

    public void fetchMoreData(PageRequest param, Object extra, hrc<? super ResponseData, hnf> callback, hrn<? super Integer, Object, hnf> errorCallback) {
        // Like fetchData, with extra forwarded for paging; errorCallback is again not used.
        hwm.b(hyq.nVh, null, null,
                new DemoEasyRepository$loadMoreData$1(this, extra, callback, param, null),
                3, null);
    }

    /**
     * A param that is not a PageRequest throws ClassCastException at this cast. loadMoreData has
     * the same cast.
     */
    @Override
    public void requestData(Object param, hrc callback, hrn errorCallback) {
        fetchData((PageRequest) param, callback, errorCallback);
    }

    @Override
    public void loadMoreData(Object param, Object extra, hrc callback, hrn errorCallback) {
        fetchMoreData((PageRequest) param, extra, callback, errorCallback);
    }
}
