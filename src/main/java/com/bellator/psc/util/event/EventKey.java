/*
 * Shared string keys under which Event extras are stored and read back.
 */
package com.bellator.psc.util.event;

public interface EventKey {

    String AUTH_ID = "auth_id";

    String DEVICE_NO = "device_no";

    String AUTH_STATUS = "auth_status";
}
