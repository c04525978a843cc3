/*
 * Contract for contact entries that carry a type, name, id and selection flag. It also serves
 * multi-item adapters.
 */
package com.bellator.psc.activity.home.bindmerchant.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface IContacts extends MultiItemEntity {
    /**
     * Type codes for the three kinds of entry.
     */
    int MERCHANT = 2;
    int DEPARTMENT = 3;
    int STAFF = 4;

    int getType();

    String getName();

    String getId();
    boolean isSelected();
    void setSelected(boolean selected);
}
