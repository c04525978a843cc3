/*
 * ORMLite maps each instance to a row of user_image; the database fills in id on insert, and the
 * other two fields are plain columns.
 */
package com.bellator.psc.util.ormlite.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 好友头像缓存：IM 账号与头像地址。
 */
@DatabaseTable(tableName = "user_image")
public class User_Image {

    @DatabaseField(generatedId = true)
    private int id;

    /**
     * Indexed so that lookups by account do not scan the whole table.
     */
    @DatabaseField(index = true)
    private String identifier;

    @DatabaseField
    private String faceUrl;

    /**
     * ORMLite needs a no-argument constructor to build objects from query rows.
     */
    public User_Image() {
    }
}
