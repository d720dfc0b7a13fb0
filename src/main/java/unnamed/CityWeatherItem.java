/*
 * Cell that shows one WeatherData. createViewHolder inflates item_city_weather through
 * inflateLayout, and onBindViewHolder writes the city into cityTxt and the temperature into
 * contentTxt.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

//光有 Data 还不够，我们还需要一个 Item 展示数据，这里我们让 CityWeahterItem 继承 Cell
public final class CityWeatherItem extends Cell<WeatherData> {

    public CityWeatherItem(WeatherData data) {
        super(data);
    }

    @Override
    public BaseViewHolder createViewHolder(ViewGroup parent) {
        return inflateLayout(R.layout.item_city_weather, parent);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder viewHolder) {
        // 绑定数据
        View view = viewHolder.itemView;
        // Both views are looked up by id again on every bind.
        TextView cityTxt = (TextView) view.findViewById(R.id.cityTxt);
        cityTxt.setText(getData().getCity());
        TextView contentTxt = (TextView) view.findViewById(R.id.contentTxt);
        contentTxt.setText(getData().getTemperature());
    }
}
