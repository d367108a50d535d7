/*
 * Holds four integer flags plus optional car details.
 */
package com.draberio.jianai360.Entity;

public class Identification {
    public int car;
    public int real;
    public int video;
    public int tel;

    public String carUrl;
    public String carPPName;
    public String carName;
    public String carMoney;

    /**
     * Short form for when there are no car details; the four car strings become empty strings
     * rather than null.
     */
    public Identification(int car, int real, int video, int tel) {
        this(car, real, video, tel, "", "", "", "");
    }

    public Identification(int car, int real, int video, int tel, String carUrl, String carPPName, String carName, String carMoney) {
        this.car = car;
        this.real = real;
        this.video = video;
        this.tel = tel;

        this.carUrl = carUrl;
        this.carPPName = carPPName;
        this.carName = carName;
        this.carMoney = carMoney;
    }
}
