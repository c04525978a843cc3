/*
 * Shared string constants for the workman protocol. They cover the top-level actions, such as the
 * "say" action MessageBeanUtil puts on each message, and the two status strings. They also cover
 * message types and notice actions, each named as an entity plus ".update" or ".delete" for goods,
 * categories, remarks, room types and seats.
 */
package com.bellator.psc.data.workman;

public class WorkManConfig {
    public static final String STATUS_OK = "success";
    public static final String STATUS_FAILED = "failed";
    public static final String ACTION_MESSAGE = "say";
    public static final String ACTION_LOGIN = "login";
    public static final String ACTION_PING = "pong";

    /**
     * These are message type values, kept apart from the action values above. GET_ONLINE sits in
     * this group even though its name lacks the MESSAGE_TYPE prefix.
     */
    public static final String MESSAGE_TYPE_RECEIPT = "receipt";
    public static final String MESSAGE_TYPE_RELAY = "relay";
    public static final String GET_ONLINE = "get_online";

    public static final String MESSAGE_TYPE_NOTICE = "notice";
    public static final String ACTION_GOODS_UPDATE = "c_goods.update";
    public static final String ACTION_GOODS_DELETE = "c_goods.delete";
    public static final String ACTION_GOODS_TYPE_DELETE = "category.delete";
    public static final String ACTION_GOODS_TYPE_UPDATE = "category.update";
    public static final String ACTION_GOODS_REMARK_UPDATE = "c_goods_remark.update";
    public static final String ACTION_ROOM_TYPE_UPDATE = "c_room_type.update";
    public static final String ACTION_ROOM_TYPE_DELETE = "c_room_type.delete";
    public static final String ACTION_SEAT_UPDATE = "c_seat.update";
    public static final String ACTION_SEAT_DELETE = "c_seat.delete";

}
