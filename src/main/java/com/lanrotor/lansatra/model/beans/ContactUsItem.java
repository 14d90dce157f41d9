package com.lanrotor.lansatra.model.beans;

/**
 * A way to contact customer service: its logo and its text.
 */
public class ContactUsItem {
    private int logoResId;
    private String typeContact;

    public ContactUsItem(int logoResId, String typeContact) {
        this.logoResId = logoResId;
        this.typeContact = typeContact;
    }

    public int getLogoResId() {
        return logoResId;
    }

    public String getTypeContact() {
        return typeContact;
    }
}
