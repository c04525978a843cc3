/*
 * Describes one purchasable attribute option of a product: its ids, attribute name and value,
 * several prices, stock and sale flag, depots, deposit, the chosen quantity, and links to
 * pre-sale, help, flash-sale, basket and partner data. It extends PscBaseBean and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes every field in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in exactly
 * that order. isFlashGoods is the only method with logic; it decides from second_activity whether
 * the option is a timed flash-sale item.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.PscBaseBean;
import com.bellator.psc.main.bean.helpactivity.PscHelpActivity;
import com.bellator.psc.main.bean.order.PscBasketBean;
import com.bellator.psc.main.bean.presale.PscPresaleActivity;
import com.bellator.psc.main.bean.second.PscSecondActivity;
import com.bellator.psc.main.bean.talent.PscPartner;

import java.util.List;

public class PscAttrSize extends PscBaseBean implements Parcelable {

    private int id;
    private int product_id;
    /**
     * This id is a String, unlike the other ids, which are ints, so it is parcelled with
     * writeString and readString.
     */
    private String product_sku_id;
    private int attr_id;
    private String attr_name;
    private String attr_value;
    private int attr_value_id;
    /**
     * Prices and quantities are doubles, so fields such as min_buy_num can hold fractions; each is
     * parcelled with writeDouble.
     */
    private double price;
    private double market_price;
    private double cost_price;
    private double rebate_price;
    private double base_exchange;
    private double min_buy_num;
    private String desc;
    private int stock;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean on_sale;
    /**
     * A single depot and a list of depots sit side by side, and either may be null; in the parcel
     * the list comes before the single depot.
     */
    private PscDepot depot;
    private List<PscDepot> depot_list;
    private PscDeposit deposit;
    /**
     * Its setter is named setExpand, and the flag is included in the parcel, so its value survives
     * a parcel round trip.
     */
    private boolean isExpand;

    private double num;   // 选中商品购买数量

    private double original_price;

    private PscPresaleActivity presale_activity;    // 预售商品

    private PscHelpActivity producthelp_activity;

    private boolean producthelp_unlock;

    private PscSecondActivity second_activity;  // 秒杀商品

    private PscBasketBean basketBean;

    private PscPartner partner;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getProduct_sku_id() {
        return product_sku_id;
    }

    public void setProduct_sku_id(String product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public int getAttr_id() {
        return attr_id;
    }

    public void setAttr_id(int attr_id) {
        this.attr_id = attr_id;
    }

    public String getAttr_name() {
        return attr_name;
    }

    public void setAttr_name(String attr_name) {
        this.attr_name = attr_name;
    }

    public String getAttr_value() {
        return attr_value;
    }

    public void setAttr_value(String attr_value) {
        this.attr_value = attr_value;
    }

    public int getAttr_value_id() {
        return attr_value_id;
    }

    public void setAttr_value_id(int attr_value_id) {
        this.attr_value_id = attr_value_id;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMarket_price() {
        return market_price;
    }

    public void setMarket_price(double market_price) {
        this.market_price = market_price;
    }

    public double getCost_price() {
        return cost_price;
    }

    public void setCost_price(double cost_price) {
        this.cost_price = cost_price;
    }

    public double getRebate_price() {
        return rebate_price;
    }

    public void setRebate_price(double rebate_price) {
        this.rebate_price = rebate_price;
    }

    public double getBase_exchange() {
        return base_exchange;
    }

    public void setBase_exchange(double base_exchange) {
        this.base_exchange = base_exchange;
    }

    public double getMin_buy_num() {
        return min_buy_num;
    }

    public void setMin_buy_num(double min_buy_num) {
        this.min_buy_num = min_buy_num;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public boolean isOn_sale() {
        return on_sale;
    }

    public void setOn_sale(boolean on_sale) {
        this.on_sale = on_sale;
    }

    public PscDepot getDepot() {
        return depot;
    }

    public void setDepot(PscDepot depot) {
        this.depot = depot;
    }

    public List<PscDepot> getDepot_list() {
        return depot_list;
    }

    public void setDepot_list(List<PscDepot> depot_list) {
        this.depot_list = depot_list;
    }

    public PscDeposit getDeposit() {
        return deposit;
    }

    public void setDeposit(PscDeposit deposit) {
        this.deposit = deposit;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public double getNum() {
        return num;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public double getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(double original_price) {
        this.original_price = original_price;
    }

    public PscPresaleActivity getPresale_activity() {
        return presale_activity;
    }

    public void setPresale_activity(PscPresaleActivity presale_activity) {
        this.presale_activity = presale_activity;
    }

    public PscHelpActivity getProducthelp_activity() {
        return producthelp_activity;
    }

    public void setProducthelp_activity(PscHelpActivity producthelp_activity) {
        this.producthelp_activity = producthelp_activity;
    }

    public boolean isProducthelp_unlock() {
        return producthelp_unlock;
    }

    public void setProducthelp_unlock(boolean producthelp_unlock) {
        this.producthelp_unlock = producthelp_unlock;
    }

    public PscSecondActivity getSecond_activity() {
        return second_activity;
    }

    public void setSecond_activity(PscSecondActivity second_activity) {
        this.second_activity = second_activity;
    }

    public PscBasketBean getBasketBean() {
        return basketBean;
    }

    public void setBasketBean(PscBasketBean basketBean) {
        this.basketBean = basketBean;
    }

    public PscPartner getPartner() {
        return partner;
    }

    public void setPartner(PscPartner partner) {
        this.partner = partner;
    }

    /**
     * 是否是快速抢购商品
     */
    public boolean isFlashGoods() {
        // True only when second_activity and its activity both exist and both s_time and e_time
        // are above zero; s_time 0 with e_time 500 gives false. The times are only checked for
        // being positive and are not compared with each other or with the clock.
        return second_activity != null
                && second_activity.getActivity() != null
                && second_activity.getActivity().getS_time() > 0
                && second_activity.getActivity().getE_time() > 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.product_id);
        dest.writeString(this.product_sku_id);
        dest.writeInt(this.attr_id);
        dest.writeString(this.attr_name);
        dest.writeString(this.attr_value);
        dest.writeInt(this.attr_value_id);
        dest.writeDouble(this.price);
        dest.writeDouble(this.market_price);
        dest.writeDouble(this.cost_price);
        dest.writeDouble(this.rebate_price);
        dest.writeDouble(this.base_exchange);
        dest.writeDouble(this.min_buy_num);
        dest.writeString(this.desc);
        dest.writeInt(this.stock);
        // Booleans are written as one byte, and the reader turns any non-zero byte back into true.
        dest.writeByte(this.on_sale ? (byte) 1 : (byte) 0);
        // The typed list is written before the single depot, matching the reader; writeTypedList
        // marks a null list, and createTypedArrayList reads that mark back as null.
        dest.writeTypedList(this.depot_list);
        // writeParcelable stores the class name with each nested object, so the reader needs a
        // class loader for each one; a null value is written as a marker and comes back as null.
        dest.writeParcelable(this.depot, flags);
        dest.writeParcelable(this.deposit, flags);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.num);
        dest.writeDouble(this.original_price);
        dest.writeParcelable(this.presale_activity, flags);
        dest.writeParcelable(this.producthelp_activity, flags);
        dest.writeByte(this.producthelp_unlock ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.second_activity, flags);
        dest.writeParcelable(this.basketBean, flags);
        dest.writeParcelable(this.partner, flags);
    }

    /**
     * The no-argument constructor leaves every number at zero, every boolean false and every
     * reference null, to be filled through the setters.
     */
    public PscAttrSize() {
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading field by field in the
     * same order as the writes.
     */
    protected PscAttrSize(Parcel in) {
        this.id = in.readInt();
        this.product_id = in.readInt();
        this.product_sku_id = in.readString();
        this.attr_id = in.readInt();
        this.attr_name = in.readString();
        this.attr_value = in.readString();
        this.attr_value_id = in.readInt();
        this.price = in.readDouble();
        this.market_price = in.readDouble();
        this.cost_price = in.readDouble();
        this.rebate_price = in.readDouble();
        this.base_exchange = in.readDouble();
        this.min_buy_num = in.readDouble();
        this.desc = in.readString();
        this.stock = in.readInt();
        // Any non-zero byte means true.
        this.on_sale = in.readByte() != 0;
        // Rebuilds each list element through PscDepot.CREATOR.
        this.depot_list = in.createTypedArrayList(PscDepot.CREATOR);
        // Each nested Parcelable is read with its own class's loader so that the class name stored
        // by writeParcelable can be resolved.
        this.depot = in.readParcelable(PscDepot.class.getClassLoader());
        this.deposit = in.readParcelable(PscDeposit.class.getClassLoader());
        this.isExpand = in.readByte() != 0;
        this.num = in.readDouble();
        this.original_price = in.readDouble();
        this.presale_activity = in.readParcelable(PscPresaleActivity.class.getClassLoader());
        this.producthelp_activity = in.readParcelable(PscHelpActivity.class.getClassLoader());
        this.producthelp_unlock = in.readByte() != 0;
        this.second_activity = in.readParcelable(PscSecondActivity.class.getClassLoader());
        this.basketBean = in.readParcelable(PscBasketBean.class.getClassLoader());
        this.partner = in.readParcelable(PscPartner.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Zero, because no special objects such as file descriptors are flagged in the contents.
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a parcel, and it
     * hands off to the protected Parcel constructor.
     */
    public static final Creator<PscAttrSize> CREATOR = new Creator<PscAttrSize>() {
        @Override
        public PscAttrSize createFromParcel(Parcel source) {
            return new PscAttrSize(source);
        }

        @Override
        public PscAttrSize[] newArray(int size) {
            // Returns an array of the requested length filled with nulls.
            return new PscAttrSize[size];
        }
    };
}
