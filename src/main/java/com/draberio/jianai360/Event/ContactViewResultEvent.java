/*
 * Carries a result code and one ContactInfoStatus, which remains null until SetItem stores it.
 */
package com.draberio.jianai360.Event;

import com.draberio.jianai360.Entity.ContactInfoStatus;

public class ContactViewResultEvent extends ResultEvent {
    public ContactViewResultEvent(int result) {
        super(result);
    }

    public ContactInfoStatus item;

    public void SetItem(ContactInfoStatus item) {

        this.item = item;
    }
}
