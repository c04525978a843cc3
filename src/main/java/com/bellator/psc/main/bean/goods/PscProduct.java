/*
 * Models one product with its pricing, category, purchasing, favorite and attribute data, plus
 * client-side selection state such as a chosen size and a trade quantity, and makes it a
 * Parcelable. Getters and setters only store and return the field with no checks or copies, so a
 * list passed to a setter stays shared with the caller. writeToParcel flattens every field
 * declared here in one fixed sequence, and the protected Parcel constructor reads them back in
 * exactly that sequence. Nested size, unit, label, producer, place and delivery-time objects are
 * written through their own Parcelable code. PscProductState extends this class and appends its
 * own field after these, so this sequence is also its prefix.
 */
package com.bellator.psc.main.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellator.psc.main.bean.PscBaseBean;

import java.util.List;

public class PscProduct extends PscBaseBean implements Parcelable {

    private int id;
    /**
     * Kept apart from id and parceled right after it; nothing in this class links the two values.
     */
    private int localId;
    private boolean active;
    /**
     * Stored as a boolean, unlike is_rough, is_time_price and use_base_unit further down, which
     * are held as text.
     */
    private boolean is_standard;
    private int standard_product_id;
    private boolean on_sale;
    private int category_id;
    private int category_pid;
    private int user_id;
    private String cover;
    private String name;
    private boolean favorite;
    private String alias;  // 别名
    private String intro;  // 简介
    private String remark; // 备注
    private int min_buy_num; // 最少购买数
    private double price; // 价格
    private int sort; // 排序
    private String expected_delivery_day;  // 预期交货天数
    private String pinyin; // 拼音
    private String custom_code;
    /**
     * Held as text, not a number, so any arithmetic on the rate needs the caller to parse it
     * first.
     */
    private String loss_rate;  // 损耗率
    private String purchase_type; // 采购分类名称
    private String purchase_temp; // 采购温度
    private String purchase_name; // 采购专员名称
    /**
     * These three flag-like values are strings parceled with writeString, so a null value comes
     * back as null rather than as false.
     */
    private String is_rough;
    private String is_time_price;
    private String use_base_unit;
    /**
     * A null list is written by writeStringList as a -1 length and createStringArrayList gives
     * back null, while an empty list comes back as an empty ArrayList.
     */
    private List<String> photos;
    private int created;
    private int updated;
    private String operator; // 操作人
    private int supplier_id; // 供应标识

    /**
     * Full list of size attributes, separate from attrSizeBean, which holds the chosen one; the
     * two are parceled independently.
     */
    private List<PscAttrSize> attr_size;
    private List<PscUnit> unit;
    private List<PscAttrLabel> attr_label;
    private List<PscProducer> producer;
    /**
     * A single object rather than a list, parceled with writeParcelable so null is allowed.
     */
    private PscProductPlace attr_production_place;
    /**
     * delivery_time_list and delivery_time are stored and parceled separately; nothing here keeps
     * delivery_time inside the list.
     */
    private List<PscDeliveryTime> delivery_time_list;
    private PscDeliveryTime delivery_time;


    private String summary;                                     // 简介

    /**
     * A double, so fractional quantities such as 1.5 are kept exactly through writeDouble and
     * readDouble.
     */
    private double goodsNum;                                    // 参与交易的商品数量

    private PscAttrSize attrSizeBean;                           // 选中的商品属性

    /**
     * A second favorite flag, separate from favorite above; each is parceled as its own byte and
     * neither is derived from the other.
     */
    private boolean favoriteGoods;                              //是否收藏商品
    private int tag_id;
    private int favorite_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isIs_standard() {
        return is_standard;
    }

    public void setIs_standard(boolean is_standard) {
        this.is_standard = is_standard;
    }

    public int getStandard_product_id() {
        return standard_product_id;
    }

    public void setStandard_product_id(int standard_product_id) {
        this.standard_product_id = standard_product_id;
    }

    public boolean isOn_sale() {
        return on_sale;
    }

    public void setOn_sale(boolean on_sale) {
        this.on_sale = on_sale;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCategory_pid() {
        return category_pid;
    }

    public void setCategory_pid(int category_pid) {
        this.category_pid = category_pid;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getMin_buy_num() {
        return min_buy_num;
    }

    public void setMin_buy_num(int min_buy_num) {
        this.min_buy_num = min_buy_num;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getExpected_delivery_day() {
        return expected_delivery_day;
    }

    public void setExpected_delivery_day(String expected_delivery_day) {
        this.expected_delivery_day = expected_delivery_day;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCustom_code() {
        return custom_code;
    }

    public void setCustom_code(String custom_code) {
        this.custom_code = custom_code;
    }

    public String getLoss_rate() {
        return loss_rate;
    }

    public void setLoss_rate(String loss_rate) {
        this.loss_rate = loss_rate;
    }

    public String getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_type(String purchase_type) {
        this.purchase_type = purchase_type;
    }

    public String getPurchase_temp() {
        return purchase_temp;
    }

    public void setPurchase_temp(String purchase_temp) {
        this.purchase_temp = purchase_temp;
    }

    public String getPurchase_name() {
        return purchase_name;
    }

    public void setPurchase_name(String purchase_name) {
        this.purchase_name = purchase_name;
    }

    public String getIs_rough() {
        return is_rough;
    }

    public void setIs_rough(String is_rough) {
        this.is_rough = is_rough;
    }

    public String getIs_time_price() {
        return is_time_price;
    }

    public void setIs_time_price(String is_time_price) {
        this.is_time_price = is_time_price;
    }

    public String getUse_base_unit() {
        return use_base_unit;
    }

    public void setUse_base_unit(String use_base_unit) {
        this.use_base_unit = use_base_unit;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public void setPhotos(List<String> photos) {
        this.photos = photos;
    }

    public int getCreated() {
        return created;
    }

    public void setCreated(int created) {
        this.created = created;
    }

    public int getUpdated() {
        return updated;
    }

    public void setUpdated(int updated) {
        this.updated = updated;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public int getSupplier_id() {
        return supplier_id;
    }

    public void setSupplier_id(int supplier_id) {
        this.supplier_id = supplier_id;
    }

    public List<PscAttrSize> getAttr_size() {
        return attr_size;
    }

    public void setAttr_size(List<PscAttrSize> attr_size) {
        this.attr_size = attr_size;
    }

    public List<PscUnit> getUnit() {
        return unit;
    }

    public void setUnit(List<PscUnit> unit) {
        this.unit = unit;
    }

    public List<PscAttrLabel> getAttr_label() {
        return attr_label;
    }

    public void setAttr_label(List<PscAttrLabel> attr_label) {
        this.attr_label = attr_label;
    }

    public List<PscProducer> getProducer() {
        return producer;
    }

    public void setProducer(List<PscProducer> producer) {
        this.producer = producer;
    }

    public PscProductPlace getAttr_production_place() {
        return attr_production_place;
    }

    public void setAttr_production_place(PscProductPlace attr_production_place) {
        this.attr_production_place = attr_production_place;
    }

    public List<PscDeliveryTime> getDelivery_time_list() {
        return delivery_time_list;
    }

    public void setDelivery_time_list(List<PscDeliveryTime> delivery_time_list) {
        this.delivery_time_list = delivery_time_list;
    }

    public PscDeliveryTime getDelivery_time() {
        return delivery_time;
    }

    public void setDelivery_time(PscDeliveryTime delivery_time) {
        this.delivery_time = delivery_time;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public PscAttrSize getAttrSizeBean() {
        return attrSizeBean;
    }

    public void setAttrSizeBean(PscAttrSize attrSizeBean) {
        this.attrSizeBean = attrSizeBean;
    }

    public boolean isFavoriteGoods() {
        return favoriteGoods;
    }

    public void setFavoriteGoods(boolean favoriteGoods) {
        this.favoriteGoods = favoriteGoods;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(int favorite_id) {
        this.favorite_id = favorite_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each write here is mirrored by one read in the Parcel constructor at the same position;
     * adding, removing or reordering a write without the matching read shifts every later value,
     * including the state that PscProductState reads right after favorite_id.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.localId);
        // Booleans go out as a byte, 1 for true and 0 for false; the constructor turns any
        // non-zero byte back into true, so active=true writes 1 and reads back true.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_standard ? (byte) 1 : (byte) 0);
        dest.writeInt(this.standard_product_id);
        dest.writeByte(this.on_sale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.category_id);
        dest.writeInt(this.category_pid);
        dest.writeInt(this.user_id);
        dest.writeString(this.cover);
        dest.writeString(this.name);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.alias);
        dest.writeString(this.intro);
        dest.writeString(this.remark);
        dest.writeInt(this.min_buy_num);
        dest.writeDouble(this.price);
        dest.writeInt(this.sort);
        dest.writeString(this.expected_delivery_day);
        dest.writeString(this.pinyin);
        dest.writeString(this.custom_code);
        dest.writeString(this.loss_rate);
        dest.writeString(this.purchase_type);
        dest.writeString(this.purchase_temp);
        dest.writeString(this.purchase_name);
        dest.writeString(this.is_rough);
        dest.writeString(this.is_time_price);
        dest.writeString(this.use_base_unit);
        dest.writeStringList(this.photos);
        dest.writeInt(this.created);
        dest.writeInt(this.updated);
        dest.writeString(this.operator);
        dest.writeInt(this.supplier_id);
        // writeTypedList writes each element through its own writeToParcel without a class name,
        // so the reader must supply the matching CREATOR; a null list is written as -1 and read
        // back as null.
        dest.writeTypedList(this.attr_size);
        dest.writeTypedList(this.unit);
        dest.writeTypedList(this.attr_label);
        dest.writeTypedList(this.producer);
        // writeParcelable writes the class name ahead of the object's contents and passes flags
        // down, so the reader resolves the type with a class loader instead of a CREATOR.
        dest.writeParcelable(this.attr_production_place, flags);
        dest.writeTypedList(this.delivery_time_list);
        dest.writeParcelable(this.delivery_time, flags);
        dest.writeString(this.summary);
        dest.writeDouble(this.goodsNum);
        dest.writeParcelable(this.attrSizeBean, flags);
        dest.writeByte(this.favoriteGoods ? (byte) 1 : (byte) 0);
        dest.writeInt(this.tag_id);
        dest.writeInt(this.favorite_id);
    }

    /**
     * For building a product in code; every field starts at its Java default of null, 0 or false.
     */
    public PscProduct() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; protected so PscProductState can
     * call it through super(in) and then read its own field.
     */
    protected PscProduct(Parcel in) {
        this.id = in.readInt();
        this.localId = in.readInt();
        this.active = in.readByte() != 0;
        this.is_standard = in.readByte() != 0;
        this.standard_product_id = in.readInt();
        this.on_sale = in.readByte() != 0;
        this.category_id = in.readInt();
        this.category_pid = in.readInt();
        this.user_id = in.readInt();
        this.cover = in.readString();
        this.name = in.readString();
        this.favorite = in.readByte() != 0;
        this.alias = in.readString();
        this.intro = in.readString();
        this.remark = in.readString();
        this.min_buy_num = in.readInt();
        this.price = in.readDouble();
        this.sort = in.readInt();
        this.expected_delivery_day = in.readString();
        this.pinyin = in.readString();
        this.custom_code = in.readString();
        this.loss_rate = in.readString();
        this.purchase_type = in.readString();
        this.purchase_temp = in.readString();
        this.purchase_name = in.readString();
        this.is_rough = in.readString();
        this.is_time_price = in.readString();
        this.use_base_unit = in.readString();
        // Gives null here when the writer had a null photos list.
        this.photos = in.createStringArrayList();
        this.created = in.readInt();
        this.updated = in.readInt();
        this.operator = in.readString();
        this.supplier_id = in.readInt();
        // Each list is rebuilt through its element type's CREATOR, matching the writeTypedList
        // calls one for one.
        this.attr_size = in.createTypedArrayList(PscAttrSize.CREATOR);
        this.unit = in.createTypedArrayList(PscUnit.CREATOR);
        this.attr_label = in.createTypedArrayList(PscAttrLabel.CREATOR);
        this.producer = in.createTypedArrayList(PscProducer.CREATOR);
        // The class loader of PscProductPlace resolves the class name that writeParcelable stored.
        this.attr_production_place = in.readParcelable(PscProductPlace.class.getClassLoader());
        this.delivery_time_list = in.createTypedArrayList(PscDeliveryTime.CREATOR);
        this.delivery_time = in.readParcelable(PscDeliveryTime.class.getClassLoader());
        this.summary = in.readString();
        this.goodsNum = in.readDouble();
        // Rebuilt as a new object, not as a reference to any element of attr_size read above, so
        // changes to one are not seen in the other.
        this.attrSizeBean = in.readParcelable(PscAttrSize.class.getClassLoader());
        this.favoriteGoods = in.readByte() != 0;
        this.tag_id = in.readInt();
        this.favorite_id = in.readInt();
    }

    /**
     * Android uses this to rebuild a PscProduct from a Parcel; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<PscProduct> CREATOR = new Parcelable.Creator<PscProduct>() {
        @Override
        public PscProduct createFromParcel(Parcel source) {
            return new PscProduct(source);
        }

        @Override
        public PscProduct[] newArray(int size) {
            return new PscProduct[size];
        }
    };
}
