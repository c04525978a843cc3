/*
 * An event is an int type plus a Bundle of keyed values, so one object can carry a tag and any mix
 * of extras through EventHub. Each put method writes into the Bundle and returns the same
 * instance, so calls chain after the constructor, as in new Event(t).putString(k, v).putInt(k2,
 * 1). The typed getters read back by key and return the supplied default when the key is absent,
 * while the Parcelable, Serializable and Bundle getters return null in that case.
 */
package com.bellator.psc.util.event;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 事件对象，用于存储传递数据
 */
public class Event {

    /**
     * 事件类型
     */
    public int type;

    /**
     * 存储数据的bundle对象
     */
    private Bundle extra;

    public Event(int type) {
        this.type = type;
        // Creating the Bundle here means no put or get ever sees a null store.
        extra = new Bundle();
    }

    public Event putInt(String key, int value) {
        extra.putInt(key, value);
        return this;
    }

    public Event putByte(String key, byte value) {
        extra.putByte(key, value);
        return this;
    }

    public Event putChar(String key, char value) {
        extra.putChar(key, value);
        return this;
    }

    public Event putShort(String key, short value) {
        extra.putShort(key, value);
        return this;
    }

    /**
     * The boxed Float is unboxed for Bundle.putFloat, so passing null throws NullPointerException,
     * and the same holds for putDouble.
     */
    public Event putFloat(String key, Float value) {
        extra.putFloat(key, value);
        return this;
    }

    public Event putDouble(String key, Double value) {
        extra.putDouble(key, value);
        return this;
    }

    public Event putString(String key, String value) {
        extra.putString(key, value);
        return this;
    }

    public Event putCharSequence(String key, CharSequence value) {
        extra.putCharSequence(key, value);
        return this;
    }

    public Event putParcelable(String key, Parcelable value) {
        extra.putParcelable(key, value);
        return this;
    }

    public Event putSerializable(String key, Serializable value) {
        extra.putSerializable(key, value);
        return this;
    }

    public Event putBundle(String key, Bundle value) {
        extra.putBundle(key, value);
        return this;
    }

    public CharSequence getCharSequence(String key, CharSequence defaultValue) {
        return extra.getCharSequence(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return extra.getString(key, defaultValue);
    }

    public char getChar(String key, char defaultValue) {
        return extra.getChar(key, defaultValue);
    }

    public short getShort(String key, short defaultValue) {
        return extra.getShort(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return extra.getInt(key, defaultValue);
    }

    /**
     * The boxed default is unboxed before the lookup, so a null default throws even when the key
     * exists, and getDouble behaves the same way.
     */
    public Float getFloat(String key, Float defaultValue) {
        return extra.getFloat(key, defaultValue);
    }

    public Double getDouble(String key, Double defaultValue) {
        return extra.getDouble(key, defaultValue);
    }

    /**
     * There is no default parameter, so an absent key yields null.
     */
    public Parcelable getParcelable(String key) {
        return extra.getParcelable(key);
    }

    public Serializable getSerializable(String key) {
        return extra.getSerializable(key);
    }

    public Bundle getBundle(String key) {
        return extra.getBundle(key);
    }
}
