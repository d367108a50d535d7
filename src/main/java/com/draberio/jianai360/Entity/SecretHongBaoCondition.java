/*
 * Pairs a City with an age MinMaxRange, both stored by reference.
 */
package com.draberio.jianai360.Entity;

public class SecretHongBaoCondition {
    public City city;
    public MinMaxRange age;

    public SecretHongBaoCondition(City city, MinMaxRange age) {
        this.city = city;
        this.age = age;
    }
}
