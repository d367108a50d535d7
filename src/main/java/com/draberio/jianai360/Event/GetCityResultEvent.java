/*
 * Unlike most of its siblings, this event takes its City in the constructor, alongside the result
 * code.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.City;

public class GetCityResultEvent extends ResultEvent {
    public GetCityResultEvent(int result, City city) {
        super(result);
        this.city = city;
    }

    public City city;
}
