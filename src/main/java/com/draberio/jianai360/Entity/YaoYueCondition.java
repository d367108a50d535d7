/*
 * Groups a City, an age MinMaxRange, a sex code and a caiFuZhi value; YaoYueDetailItem and
 * YueHuiItem each hold one of these as their condition.
 */
package com.draberio.jianai360.Entity;

public class YaoYueCondition {
	public City			city;
	public MinMaxRange	age;
	public int			sex;
	public int			caiFuZhi;

	public YaoYueCondition(City _city, MinMaxRange _age, int _sex, int _caiFuZhi) {
		city = _city;
		age = _age;
		sex = _sex;
		caiFuZhi = _caiFuZhi;
	}
}
