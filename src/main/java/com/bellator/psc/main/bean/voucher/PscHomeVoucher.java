/*
 * Carries the data of one voucher as plain mutable fields, each read and written through its own
 * getter and setter with no checks or conversion. Its amounts are ints, while PscVoucher and
 * PscMyVoucher hold the same amounts as doubles, so a fractional value cannot be kept here.
 */
package com.bellator.psc.main.bean.voucher;

public class PscHomeVoucher {

	private int voucher_id;// 优惠券ID
	/**
	 * Boolean getters are named isIs_allow and isIs_received because the fields already begin with
	 * is_.
	 */
	private boolean is_allow;// 用券开关
	private boolean is_received;// 券是否已领取
	private String name;// 优惠券名称
	/**
	 * No ordering check ties start_time to end_time; either can be set to any int.
	 */
	private int start_time;// 开始时间
	private int end_time;// 结束时间
	private int type;// 类型
	private int voucher_value;// 价值
	private int least_cost;// 最低消费金额(满减门槛)
	private String apply_goods;// 适用商品
	/**
	 * get_number and get_limit are both kept here, while PscVoucher has only get_limit.
	 */
	private int get_number;// 发放总量
	private int get_limit;// 领取限制

	public int getVoucher_id() {
		return voucher_id;
	}

	public void setVoucher_id(int voucher_id) {
		this.voucher_id = voucher_id;
	}

	public boolean isIs_allow() {
		return is_allow;
	}

	public void setIs_allow(boolean is_allow) {
		this.is_allow = is_allow;
	}

	public boolean isIs_received() {
		return is_received;
	}

	public void setIs_received(boolean is_received) {
		this.is_received = is_received;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getVoucher_value() {
		return voucher_value;
	}

	public void setVoucher_value(int voucher_value) {
		this.voucher_value = voucher_value;
	}

	public int getLeast_cost() {
		return least_cost;
	}

	public void setLeast_cost(int least_cost) {
		this.least_cost = least_cost;
	}

	public String getApply_goods() {
		return apply_goods;
	}

	public void setApply_goods(String apply_goods) {
		this.apply_goods = apply_goods;
	}

	public int getGet_number() {
		return get_number;
	}

	public void setGet_number(int get_number) {
		this.get_number = get_number;
	}

	public int getGet_limit() {
		return get_limit;
	}

	public void setGet_limit(int get_limit) {
		this.get_limit = get_limit;
	}

}
