/*
 * A location given as latitude and longitude strings, optionally with a name and a photo.
 */
package com.draberio.jianai360.Entity;

public class LocationEntity implements Cloneable {
    public String lat;
    public String lng;
    public String name;
    public String photo;

    public LocationEntity(String lat, String lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public LocationEntity(String lat, String lng, String name, String photo) {
        this.lat = lat;
        this.lng = lng;
        this.name = name;
        this.photo = photo;
    }

    /**
     * Uses Object.clone, so the copy shares the same String references. Because the class
     * implements Cloneable the call succeeds; the catch path would return null.
     */
    @Override
    public LocationEntity clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException ex) {
            ex.printStackTrace();
        }
        return (LocationEntity) obj;
    }
}
