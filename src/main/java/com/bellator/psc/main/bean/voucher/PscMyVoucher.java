/*
 * Holds one voucher as owned by a user, adding to the base bean its code, usable period, usage
 * rules and the SKU ids it applies to. Every field is set and read only through its paired
 * accessors, and no value is derived from another: is_soon, for instance, is stored as given
 * rather than computed from usable_end_time.
 */
package com.bellator.psc.main.bean.voucher;

import com.bellator.psc.main.bean.PscBaseBean;

import java.util.List;

public class PscMyVoucher extends PscBaseBean {

	/**
	 * id is kept apart from voucher_id and the two are set independently; nothing here links them.
	 */
	private int id;
	private int voucher_id;// 优惠券ID
	private String code;// 优惠券码
	private int usable_start_time;// 有效起始时间
	private int usable_end_time;// 有效结束时间
	private String name;// 优惠券名称
	private String remark;// 使用规则
	private double least_cost;// 最低消费金额(满减门槛)
	private double voucher_value;// 价值
	private String apply_goods;// 适用商品

	/**
	 * The setter stores the list reference as passed and the getter returns that same reference,
	 * so changes to the list are shared with the caller; null stays null.
	 */
	private List<String> product_sku_id;// 适用商品的skuID

	/**
	 * Unlike the other fields this one is camelCase, so its accessors are getVoucherType and
	 * setVoucherType.
	 */
	private int voucherType;// 类型

	private boolean is_soon; // 即将过期

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getVoucher_id() {
		return voucher_id;
	}

	public void setVoucher_id(int voucher_id) {
		this.voucher_id = voucher_id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getUsable_start_time() {
		return usable_start_time;
	}

	public void setUsable_start_time(int usable_start_time) {
		this.usable_start_time = usable_start_time;
	}

	public int getUsable_end_time() {
		return usable_end_time;
	}

	public void setUsable_end_time(int usable_end_time) {
		this.usable_end_time = usable_end_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getLeast_cost() {
		return least_cost;
	}

	public void setLeast_cost(double least_cost) {
		this.least_cost = least_cost;
	}

	public double getVoucher_value() {
		return voucher_value;
	}

	public void setVoucher_value(double voucher_value) {
		this.voucher_value = voucher_value;
	}

	public String getApply_goods() {
		return apply_goods;
	}

	public void setApply_goods(String apply_goods) {
		this.apply_goods = apply_goods;
	}

	public List<String> getProduct_sku_id() {
		return product_sku_id;
	}

	public void setProduct_sku_id(List<String> product_sku_id) {
		this.product_sku_id = product_sku_id;
	}

	public int getVoucherType() {
		return voucherType;
	}

	public void setVoucherType(int voucherType) {
		this.voucherType = voucherType;
	}

	public boolean isIs_soon() {
		return is_soon;
	}

	public void setIs_soon(boolean is_soon) {
		this.is_soon = is_soon;
	}
}
