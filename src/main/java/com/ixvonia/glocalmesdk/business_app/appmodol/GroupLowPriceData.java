/*
 * Serializable pair of strings, groupKeyName and groupDicKey, each with a getter and setter and
 * null until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

/** A region group offered at a low price. */
public class GroupLowPriceData implements Serializable {
    private static final long serialVersionUID = 1L;
    private String groupKeyName;
    private String groupDicKey;

    public String getGroupKeyName() {
        return groupKeyName;
    }

    public void setGroupKeyName(String groupKeyName) {
        this.groupKeyName = groupKeyName;
    }

    public String getGroupDicKey() {
        return groupDicKey;
    }

    public void setGroupDicKey(String groupDicKey) {
        this.groupDicKey = groupDicKey;
    }
}
