/*
 * Bundles five values passed straight to the constructor; favorites keeps the caller's array
 * reference, so later changes to that array show through.
 */
package com.draberio.jianai360.Entity;

public class AskHongbaoAboutMe {
	public int differentCity;
	public int goToHisCity;
	public int monthSpend;
	public int score;
	public int[] favorites;

	public AskHongbaoAboutMe(int differentCity, int goToHisCity,
			int monthSpend, int score, int[] favorites) {
		this.differentCity = differentCity;
		this.goToHisCity = goToHisCity;
		this.monthSpend = monthSpend;
		this.score = score;
		this.favorites = favorites;
	}
}
