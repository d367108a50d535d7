/*
 * A single native call that submits an application built from profile fields, a City object,
 * identity strings and an array of identify photo ids.
 */
package com.draberio.jianai360.Module;

import com.draberio.jianai360.Entity.City;

public class HonestDateManager {
	public static native void InviteLetterApply(boolean fund, String name, String introduce,
			int height, int age, City city, String work, String attire,
			int attire_request, String profession, String income_certification,
			int installment, int identify_type, String identity_card,
			int[] identify_photos);
}
