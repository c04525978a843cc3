/*
 * Describes one presale campaign: its ID, time points, deposit, deposit share, order count,
 * threshold and rule. It is Parcelable so it can be handed between Android components. Values are
 * filled from JSON keys that match the field names, and writeToParcel and the Parcel constructor
 * copy the nine fields in one fixed order.
 */
package com.bellator.psc.main.bean.presale;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Title: PscPresaleActivity
 * <p>
 * Description:预售信息
 * "presale_info":{
 "id":"13",                    //预售活动ID
 "start_time":"15416066",        //开始时间
 "end_time":"1541606612",        //结束时间
 "presale_price":"5.00",            //定金金额数值
 "pay_pencent":"0.1234",            //定金平摊尾款的比例
 "send_time":"1541606612",        //发货时间
 "order_num":"1234",                //已下单数量
 },
 */

public class PscPresaleActivity implements Parcelable {

    /**
     * id : 1,        //预售活动ID
     * start_time : 15416066,     //开始时间
     * end_time : 1541606612,     //结束时间
     * send_time : 1541606612,    //发货时间
     * presale_price : 5,         //定金(原价)
     * pay_percent : 0,0.1234,    //定金平摊尾款的比例
     * order_num : 12.34,         //已下单数量
     * low_num : 0,2,             //下单满多少才能预售
     * rule : show_price,         //预售玩法
     */

    private int id;
    /**
     * The time points are ints, so values up to 2147483647 fit; the sample 1541606612 is within
     * that range.
     */
    private int start_time;
    private int end_time;
    private int send_time;
    private double presale_price;
    /**
     * This holds a fraction (sample 0.1234), and this class does no arithmetic with it.
     */
    private double pay_percent;
    /**
     * Both counts are doubles, so a check such as order_num >= low_num compares floating values,
     * for example 12.34 against 2 from the sample.
     */
    private double order_num;
    private double low_num;
    /**
     * This is free-form text such as show_price, and no code here restricts its values.
     */
    private String rule;

    public double getLow_num() {
        return low_num;
    }

    public void setLow_num(double low_num) {
        this.low_num = low_num;
    }

    public int getSend_time() {
        return send_time;
    }

    public void setSend_time(int send_time) {
        this.send_time = send_time;
    }
    public double getPay_percent() {
        return pay_percent;
    }

    public void setPay_percent(double pay_percent) {
        this.pay_percent = pay_percent;
    }

    public double getPresale_price() {
        return presale_price;
    }

    public void setPresale_price(double presale_price) {
        this.presale_price = presale_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public double getOrder_num() {
        return order_num;
    }

    public void setOrder_num(double order_num) {
        this.order_num = order_num;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is fixed: four ints, four doubles, then rule. The constructor reads in exactly
        // this sequence, and a mismatch would shift every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.start_time);
        dest.writeInt(this.end_time);
        dest.writeInt(this.send_time);
        dest.writeDouble(this.presale_price);
        dest.writeDouble(this.pay_percent);
        dest.writeDouble(this.order_num);
        dest.writeDouble(this.low_num);
        dest.writeString(this.rule);
    }

    public PscPresaleActivity() {
    }

    /**
     * Mirrors writeToParcel field by field, so a new field must be added at the same position in
     * both.
     */
    protected PscPresaleActivity(Parcel in) {
        this.id = in.readInt();
        this.start_time = in.readInt();
        this.end_time = in.readInt();
        this.send_time = in.readInt();
        this.presale_price = in.readDouble();
        this.pay_percent = in.readDouble();
        this.order_num = in.readDouble();
        this.low_num = in.readDouble();
        this.rule = in.readString();
    }

    /**
     * Android looks up this CREATOR by name when unparcelling, so it must stay public static final
     * under this name.
     */
    public static final Creator<PscPresaleActivity> CREATOR = new Creator<PscPresaleActivity>() {
        @Override
        public PscPresaleActivity createFromParcel(Parcel source) {
            return new PscPresaleActivity(source);
        }

        @Override
        public PscPresaleActivity[] newArray(int size) {
            return new PscPresaleActivity[size];
        }
    };
}
