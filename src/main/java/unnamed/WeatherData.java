/*
 * Immutable pair of a city and a temperature string. equals compares both fields and treats nulls
 * as equal, and hashCode uses the same two fields, so equal objects always share a hash. For
 * example, city "A" (hash 65) with a null temperature gives 65 * 31 + 0 = 2015.
 */
package unnamed;

public final class WeatherData {
    private final String city;
    private final String temperature;

    public WeatherData(String city, String temp) {
        this.city = city;
        this.temperature = temp;
    }

    public String getTemperature() {
        return this.temperature;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WeatherData)) {
            return false;
        }
        WeatherData other = (WeatherData) o;
        // Each field is checked for null before equals is called, so either field may be null.
        return (city == null ? other.city == null : city.equals(other.city))
                && (temperature == null ? other.temperature == null : temperature.equals(other.temperature));
    }

    public String getCity() {
        return this.city;
    }

    @Override
    public int hashCode() {
        int cityHash = city != null ? city.hashCode() : 0;
        int temperatureHash = temperature != null ? temperature.hashCode() : 0;
        return cityHash * 31 + temperatureHash;
    }

    @Override
    public String toString() {
        return "DemoData(city=" + city + ", temp=" + temperature + ")";
    }
}
