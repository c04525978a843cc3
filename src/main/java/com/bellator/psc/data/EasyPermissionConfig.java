/*
 * Gives each permission request a distinct request code, so a result callback can tell which
 * request it answers by its code.
 */
package com.bellator.psc.data;

public class EasyPermissionConfig {
    // requestCode
    public static final int  CAMERA_PERM  = 0X0001;
    public static final int  CALL_PERM    = 0X0002;
    public static final int  STORAGE_PERM = 0X0003;
    public static final int  BLUETOOTH    = 0X0004;

    public static final int ALL_PERMISSION   = 0X0005;
    public static final int GET_CONTACTS     = 0X0006;

}
