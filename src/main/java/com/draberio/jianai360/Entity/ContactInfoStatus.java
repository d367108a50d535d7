/*
 * Wraps two ContactInfo objects with a closed flag and two int codes, is_show and popUpType. It
 * also defines two groups of constants, 0 to 3 and 1 to 3, whose numbers overlap; SHOW and
 * VIP_VIEW are both 1.
 */
package com.draberio.jianai360.Entity;

public class ContactInfoStatus {

	public final static int NOT_SHOW = 0;
	public final static int SHOW = 1;
	public final static int CLOSED = 2;
	public final static int SEX_MIS_MATCH = 3;

	public final static int VIP_VIEW = 1;
	public final static int VIEW = 2;
	public final static int VIEW_20 = 3;

	public ContactInfo info;
	public ContactInfo contactContent;

	public boolean contact_closed;
	public int is_show;
	public int popUpType;

	public ContactInfoStatus(ContactInfo info, ContactInfo contactContent,
			boolean contact_closed, int is_show, int popUpType) {
		// The constructor takes contactContent as its second argument but assigns it last; the
		// order of assignments does not change the result.
		this.info = info;
		this.contact_closed = contact_closed;
		this.is_show = is_show;
		this.popUpType = popUpType;
		this.contactContent = contactContent;
	}
}
