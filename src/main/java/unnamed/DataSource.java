/*
 * Asynchronous source of list data: requestData fetches a first result for a request, and
 * loadMoreData fetches more using an extra value. Each reports through onData, or through onError
 * with an integer code and a message object; get returns the instance itself.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@Keep
public abstract class DataSource<REQUEST, DATA extends Object> {
    public abstract void requestData(
            REQUEST request,
            Function1<? super DATA, Unit> onData,
            Function2<? super Integer, Object, Unit> onError);

    public final DataSource<REQUEST, DATA> get() {
        return this;
    }

    public abstract void loadMoreData(
            REQUEST request,
            Object extra,
            Function1<? super DATA, Unit> onData,
            Function2<? super Integer, Object, Unit> onError);
}
