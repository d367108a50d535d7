/*
 * An EventBus message for a changed profile field. The constructor chosen fills key plus either
 * value, city or year, month and day; the other fields keep their defaults of null or 0.
 */
package unnamed;

import com.draberio.jianai360.Entity.City;

public class ProfileChangeEvent {
    public City city;
    public int day;
    public String key;
    public int month;
    public String value;
    public int year;

    public ProfileChangeEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public ProfileChangeEvent(String key, City city) {
        this.key = key;
        this.city = city;
    }

    public ProfileChangeEvent(String key, int year, int month, int day) {
        this.key = key;
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
