/*
 * Prices, totals, deposits, delivery fees and voucher choices for the shopping cart, worked out
 * from product, cart and voucher beans. Cart rows read from the local database are turned back
 * into product beans from their stored JSON. doPscProductList then groups the products by delivery
 * time into cart beans. The calculate methods walk those groups and sum each product's priced
 * line, which calAttSizeBean works out, with flash-sale limits. Nearly every sum passes through
 * roundConvert, so each value is rounded to two decimals before it reaches the next step.
 */
package com.bellator.psc.main.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.bellator.psc.main.bean.PscCartBean;
import com.bellator.psc.main.bean.goods.PscAttrSize;
import com.bellator.psc.main.bean.goods.PscDeliveryTime;
import com.bellator.psc.main.bean.goods.PscDeposit;
import com.bellator.psc.main.bean.goods.PscOrderProduct;
import com.bellator.psc.main.bean.goods.PscProduct;
import com.bellator.psc.main.bean.order.PscUnavailableProduct;
import com.bellator.psc.main.bean.presale.PscPreSaleBean;
import com.bellator.psc.main.bean.request.PscOrderVoucherListRes;
import com.bellator.psc.main.bean.second.PscActivityBean;
import com.bellator.psc.main.bean.second.PscActivityInfoBean;
import com.bellator.psc.main.bean.second.PscSecondActivity;
import com.bellator.psc.main.bean.voucher.PscOrderVoucher;
import com.bellator.psc.main.common.ormlite.db.PscDbCartProduct;
import com.bellator.psc.main.common.ormlite.db.PscDbCartUnableProduct;
import com.bellator.psc.util.MathUtil;
import com.bellator.psc.util.TypeConverter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PscProductUtils {

    /**
     * Shared by every formatting call in this class: always two decimals and at least one integer
     * digit, so 5 becomes "5.00" and 0.5 becomes "0.50".
     */
    public static DecimalFormat df = new DecimalFormat("##0.00");

    /**
     * Formats an amount that is already in display units; a null or empty string is treated as
     * "0.00" rather than passed to the parser.
     */
    public static String formatPrice(String price) {
        String temp = "0.00";
        if (!TextUtils.isEmpty(price)) {
            temp = price;
        }
        return df.format(TypeConverter.stringToDouble(temp));
    }

    /**
     * Unlike formatPrice, the input is first scaled down by 100 through calPriceUnit, so "1999" is
     * formatted as "19.99".
     */
    public static String formatCalPrice(String price) {
        return df.format(calPriceUnit(price, 0));
    }

    public static double calPrice(String price) {
        return calPriceUnit(price, 0);
    }

    /**
     * Only type 0 is handled: the parsed value is divided by 100, so "250" gives 2.5. Any other
     * type gives 0 whatever the input.
     */
    public static double calPriceUnit(String price, int type) {
        String temp = TextUtils.isEmpty(price) ? "0.00" : price;
        double result;
        switch (type) {
            case 0:
                result = TypeConverter.stringToDouble(temp) / 100;
                break;
            default:
                result = 0;
                break;
        }

        return roundConvert(result);
    }

    public static double roundConvert(double value) {
        return MathUtil.roundConvert(value, 2);
    }

    public static void loadUrl(Context context, String url, int errorPic, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(errorPic)).into(imageView);
    }

    /**
     * With isSelect true only products flagged as selected count; with false every product counts.
     * Each line is rounded in calAttSizeBean and the total is rounded again.
     */
    public static double calProduct(List<PscProduct> pList, boolean isSelect) {
        double result = 0;
        if (pList != null && pList.size() > 0) {
            for (PscProduct product : pList) {
                if (isSelect) {
                    if (product.isSelect()) {
                        result = result + calAttSizeBean(product.getAttrSizeBean());
                    }
                } else {
                    result = result + calAttSizeBean(product.getAttrSizeBean());
                }
            }
        }
        return roundConvert(result);
    }

    /**
     * Line price is quantity times price, except for flash goods whose activity has buy_limit 2
     * and mode 1: there only the first info.getLimit() units get the sale price and the rest pay
     * the original price. A null bean, a flash item with no activity, or an unknown limit mode
     * gives 0.
     */
    private static double calAttSizeBean(PscAttrSize attrSizeBean) {
        double result = 0;
        if (attrSizeBean != null) {
            double num = attrSizeBean.getNum();
            if (attrSizeBean.isFlashGoods()) {
                // A flash item must carry a second_activity, and in mode 1 that activity's info
                // must be non-null, because both are read without a check.
                PscSecondActivity activityBean = attrSizeBean.getSecond_activity();
                PscActivityBean activity = activityBean.getActivity();
                PscActivityInfoBean info = activityBean.getInfo();
                if (activity != null) {
                    if (activity.getBuy_limit() != 2) {
                        result = num * attrSizeBean.getPrice();
                    } else {
                        switch (activity.getBuy_limit_mode()) {
                            case 1:
                                if (num <= info.getLimit()) {
                                    result = num * attrSizeBean.getPrice();
                                } else {
                                    result = info.getLimit() * attrSizeBean.getPrice()
                                            + (num - info.getLimit()) * attrSizeBean.getOriginal_price();
                                }
                                break;
                            case 2:
                                result = num * attrSizeBean.getPrice();
                                break;
                        }
                    }
                }
            } else {
                result = num * attrSizeBean.getPrice();
            }
        }
        return roundConvert(result);
    }

    /**
     * Returns the saving against market price: the sum of num * market_price minus the sum of the
     * real line prices from calAttSizeBean. For example, 2 units at market 15 and price 12 give 30
     * - 24 = 6.
     */
    public static double calculateProductMarketPrice(List<PscProduct> pList, boolean isSelect) {
        double result = 0;
        double actualTotal = 0;
        if (pList != null && pList.size() > 0) {
            for (PscProduct product : pList) {
                if (isSelect) {
                    if (product.isSelect()) {
                        actualTotal = actualTotal + calAttSizeBean(product.getAttrSizeBean());
                        result = result + (product.getAttrSizeBean().getNum() * product.getAttrSizeBean().getMarket_price());
                    }
                } else {
                    actualTotal = actualTotal + calAttSizeBean(product.getAttrSizeBean());
                    result = result + (product.getAttrSizeBean().getNum() * product.getAttrSizeBean().getMarket_price());
                }
            }
            // The subtraction is done once, after both totals are complete, so the flash-sale
            // split in calAttSizeBean is counted in the actual total.
            result = result - actualTotal;
        }
        return roundConvert(result);

    }


    /**
     * Sums every product in every group, selected or not, since calProduct is called with false.
     */
    public static double calculateOrderProduct(List<PscCartBean> cartList) {
        double result = 0;
        if (cartList != null && cartList.size() > 0) {
            for (PscCartBean cartBean : cartList) {
                if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                    result = result + calProduct(cartBean.getpList(), false);
                }
            }
        }
        return roundConvert(result);
    }


    /**
     * Type 1 charges price * number per unit. Type 2 charges per group of rules units, as worked
     * out below. Products with no deposit, or with any other type, add nothing.
     */
    public static double calculateDeposit(List<PscCartBean> cartList) {
        double result = 0;
        if (cartList != null && cartList.size() > 0) {
            for (PscCartBean cartBean : cartList) {
                if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                    for (PscProduct product : cartBean.getpList()) {
                        if (product.getAttrSizeBean().getDeposit() != null) {
                            double num = product.getAttrSizeBean().getNum();
                            PscDeposit deposit = product.getAttrSizeBean().getDeposit();
                            int type = deposit.getType();
                            double price = deposit.getPrice();
                            double rate = deposit.getNumber();
                            double rules = deposit.getRules();
                            switch (type) {
                                case 1:
                                    result = result + price * rate * num;
                                    break;
                                case 2:
                                    // one deposit per started group of "rules" items
                                    double temp = num % rules;
                                    num = Math.floor(num / rules);
                                    if (temp != 0) {
                                        num++;
                                    }
                                    result = result + price * rate * num;
                                    break;
                            }
                        }
                    }
                }
            }

        }

        return roundConvert(result);
    }


    /**
     * Each row's JSON becomes a product, and the row's database id is kept as the local id so the
     * product can be tied back to its row. An empty or null input gives an empty list, never null.
     */
    public static List<PscProduct> dbToPscProductList(List<PscDbCartProduct> dbCartProductList) {
        List<PscProduct> productList = new ArrayList<>();
        if (dbCartProductList != null && dbCartProductList.size() > 0) {
            for (PscDbCartProduct pscDbCartProduct : dbCartProductList) {
                PscProduct product = new Gson().fromJson(pscDbCartProduct.getJson(), PscProduct.class);
                product.setLocalId(pscDbCartProduct.get_id());
                productList.add(product);
            }
        }
        return productList;
    }

    /**
     * Same JSON conversion for unavailable items, but no local id is copied onto them.
     */
    public static List<PscUnavailableProduct> dbToPscUnableProductList(List<PscDbCartUnableProduct> dbUnableProducts) {
        List<PscUnavailableProduct> productList = new ArrayList<>();
        if (dbUnableProducts != null && dbUnableProducts.size() > 0) {
            for (PscDbCartUnableProduct pscDbCartProduct : dbUnableProducts) {
                PscUnavailableProduct product = new Gson().fromJson(pscDbCartProduct.getJson(), PscUnavailableProduct.class);
                productList.add(product);
            }
        }
        return productList;
    }

    /**
     * Products are bucketed by delivery time id, and a missing or empty id goes into the "-1"
     * bucket. Each bucket becomes one cart bean whose delivery time and depot come from its first
     * product. The buckets sit in a HashMap, so the order of the returned groups is not the order
     * of the input.
     */
    public static List<PscCartBean> doPscProductList(List<PscProduct> pList, boolean isSelectProduct, boolean isDeliverTime) {
        List<PscCartBean> result = new ArrayList<>();
        Map<Object, List<PscProduct>> map = new HashMap<>();
        String id = "";
        if (pList != null && pList.size() > 0) {
            for (PscProduct product : pList) {
                // id is reset on every pass so a product without a delivery time cannot inherit
                // the previous product's id.
                if (product.getDelivery_time() != null) {
                    id = product.getDelivery_time().getDelivery_time_id();
                } else {
                    id = "";
                }

                if (TextUtils.isEmpty(id)) {
                    id = "-1";
                }

                if (map.get(id) != null) {
                    List<PscProduct> temp = map.get(id);
                    temp.add(product);
                } else {
                    List<PscProduct> temp = new ArrayList<>();
                    temp.add(product);
                    map.put(id, temp);
                }
            }
        }
        if (map.size() > 0) {
            Set<Map.Entry<Object, List<PscProduct>>> entry = map.entrySet();
            Iterator<Map.Entry<Object, List<PscProduct>>> iterator = entry.iterator();
            while (iterator.hasNext()) {
                Map.Entry<Object, List<PscProduct>> me = iterator.next();
                PscCartBean cartBean = new PscCartBean();
                PscProduct product = me.getValue().get(0);
                if (product != null) {
                    cartBean.setPscDeliveryTime(product.getDelivery_time());
                    // Depot comes from the first entry of the first product's attr_size list, or
                    // null when that list is empty or missing.
                    cartBean.setPscDepot(product.getAttr_size() != null && product.getAttr_size().size() > 0
                            ? product.getAttr_size().get(0).getDepot() : null);
                }

                if (isDeliverTime) {
                    List<PscProduct> value = me.getValue();
                    // isSelectProduct only matters when isDeliverTime is true; it marks every
                    // product in the group selected in place, which also makes the check below set
                    // the group as selected.
                    if (isSelectProduct) {
                        value = doPscProductSelect(value, true);
                    }
                    cartBean.setpList(value);
                } else {
                    cartBean.setpList(me.getValue());
                }

                if (PscProductUtils.checkAllProductSelect(me.getValue())) {
                    cartBean.setSelect(true);
                }


                result.add(cartBean);
            }
        }


        return result;
    }

    /**
     * Sets the flag on the given objects in place and returns the same list, not a copy.
     */
    public static List<PscProduct> doPscProductSelect(List<PscProduct> pList, boolean isSelect) {
        if (pList != null && pList.size() > 0) {
            for (PscProduct product : pList) {
                product.setSelect(isSelect);
            }
        }
        return pList;
    }

    /**
     * True only when every product is selected; an empty or null list gives false.
     */
    public static boolean checkAllProductSelect(List<PscProduct> pList) {
        boolean result = false;
        int selectNum = 0;
        if (pList != null && pList.size() > 0) {
            for (PscProduct product : pList) {
                if (product.isSelect()) {
                    selectNum++;
                }
            }

            if (selectNum == pList.size()) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Splits all products into selected and unselected and returns one side, chosen by isSelect.
     * Each cart bean's product list is read without a null check, so it must be non-null.
     */
    public static List<PscProduct> enSurePscProduct(List<PscCartBean> cartBeans, boolean isSelect) {
        List<PscProduct> result = new ArrayList<>();
        List<PscProduct> unSelect = new ArrayList<>();
        if (cartBeans != null && cartBeans.size() > 0) {
            for (PscCartBean cartBean : cartBeans) {
                List<PscProduct> pscProducts = cartBean.getpList();
                for (PscProduct product : pscProducts) {
                    if (product.isSelect()) {
                        result.add(product);
                    } else {
                        unSelect.add(product);
                    }
                }
            }
        }

        if (!isSelect) {
            result = unSelect;
        }

        return result;
    }


    /**
     * Splits source into n consecutive sublists whose sizes differ by at most one, with the first
     * remainder lists one item longer. n must be non-zero, since it is used as a divisor.
     */
    public static <T> List<List<T>> averageAssign(List<T> source, int n) {
        List<List<T>> result = new ArrayList<>();
        //(先计算出余数)
        int remainder = source.size() % n;
        //然后是商
        int number = source.size() / n;
        //偏移量
        int offset = 0;
        for (int i = 0; i < n; i++) {
            List<T> value = null;
            //值
            if (remainder > 0) {
                // Example: 7 items and n 3 give number 2 and remainder 1, so the ranges are 0-3,
                // 3-5 and 5-7. The sublists are views on source, not copies.
                value = source.subList(i * number + offset, (i + 1) * number + offset + 1);
                remainder--;
                offset++;
            } else {
                value = source.subList(i * number + offset, (i + 1) * number + offset);
            }
            result.add(value);
        }
        return result;
    }

    /**
     * Keeps only the available vouchers whose least_cost, parsed as an int, is no more than
     * allPrice. It replaces the list on the same object, which it also returns.
     */
    public static PscOrderVoucherListRes dealOrderVoucher(PscOrderVoucherListRes allVoucher, double allPrice) {

        if (allVoucher != null && allVoucher.getAvailable() != null && allVoucher.getAvailable().size() > 0) {
            List<PscOrderVoucher> voucherList = allVoucher.getAvailable();
            List<PscOrderVoucher> temp = new ArrayList<>();
            for (PscOrderVoucher voucher : voucherList) {
                if (allPrice >= TypeConverter.stringToInt(voucher.getLeast_cost())) {
                    temp.add(voucher);
                }
            }
            allVoucher.setAvailable(temp);


        }
        return allVoucher;

    }


    /**
     * Sorts the available list itself in descending voucher value, because the comparator compares
     * o2 before o1. It then takes the first entry and marks it selected, so values 5, 20, 10
     * become 20, 10, 5 and the 20 voucher is picked. It returns null when nothing is available.
     */
    public static PscOrderVoucher getMaxOrderVoucher(PscOrderVoucherListRes allVoucher) {
        PscOrderVoucher maxVoucher = null;

        if (allVoucher != null && allVoucher.getAvailable() != null && allVoucher.getAvailable().size() > 0) {
            Collections.sort(allVoucher.getAvailable(), new Comparator<PscOrderVoucher>() {
                @Override
                public int compare(PscOrderVoucher o1, PscOrderVoucher o2) {//根据排序字段排序
                    double a = TypeConverter.stringToDouble("" + o2.getVoucher_value());
                    double b = TypeConverter.stringToDouble("" + o1.getVoucher_value());
                    return Double.compare(a, b);
                }
            });
            maxVoucher = allVoucher.getAvailable().get(0);
        }
        if (maxVoucher != null) {
            maxVoucher.setSelect(true);
        }
        return maxVoucher;
    }


    /**
     * A group's carriage is added when its selected subtotal is below that delivery time's
     * starting order price. For example, a subtotal of 30 against a start of 49 with carriage 6
     * adds 6. A group with nothing selected has subtotal 0, so it is charged whenever the
     * threshold is above 0.
     */
    public static double calculateCartCarriage(List<PscCartBean> pList) {
        double result = 0;
        if (pList != null && pList.size() > 0) {
            for (PscCartBean cartBean : pList) {
                double price = calProduct(cartBean.getpList(), true);
                PscDeliveryTime deliveryTime = cartBean.getPscDeliveryTime();
                if (deliveryTime != null) {
                    if (price < deliveryTime.getStarting_order_price()) {
                        result = result + deliveryTime.getCarriage();
                    }
                }
            }
        }

        return roundConvert(result);
    }

    /**
     * Same rule for a single group; its product list must be non-null because its size is read
     * directly.
     */
    public static double calculateCartCarriage(PscCartBean cartBean) {
        double result = 0;
        if (cartBean != null && cartBean.getpList().size() > 0) {

            double price = calProduct(cartBean.getpList(), true);
            PscDeliveryTime deliveryTime = cartBean.getPscDeliveryTime();
            if (deliveryTime != null) {
                if (price < deliveryTime.getStarting_order_price()) {
                    result = result + deliveryTime.getCarriage();
                }
            }

        }

        return roundConvert(result);
    }

    /**
     * Types 0 and 1 give buy_num * presale_price. Type 2 takes pay_percent of that off, so 2 units
     * at 50 with pay_percent 0.2 give 100 - 20 = 80. Any other type gives 0.
     */
    public static double calculatePreSalePrice(PscPreSaleBean preSaleBean, int type) {
        double price = 0;
        if (preSaleBean != null) {
            if (type == 0 || type == 1) {//全款
                price = preSaleBean.getBuy_num() * preSaleBean.getPresale_price();
            } else if (type == 2) {
                price = preSaleBean.getBuy_num() * preSaleBean.getPresale_price();
                price -= price * preSaleBean.getPay_percent();
            }
        }
        return roundConvert(price);
    }

    /**
     * Counts product entries across groups, not the quantities ordered.
     */
    public static int calculateCategoryNum(List<PscCartBean> cartBeanList) {
        int result = 0;
        if (cartBeanList != null && cartBeanList.size() > 0) {
            for (PscCartBean cartBean : cartBeanList) {
                if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                    result = result + cartBean.getpList().size();
                }
            }
        }
        return result;
    }

    /**
     * Counts distinct category ids by using them as map keys; a null id becomes the key "null" and
     * is counted once.
     */
    public static int calculateGoodsCategoryNum(List<PscOrderProduct> productList) {
        Map<String, Integer> map = new HashMap<>();
        if (productList != null && productList.size() > 0) {
            for (PscOrderProduct product : productList) {
                map.put(product.getCategory_id() + "", 1);
            }
        }

        return map.size();
    }

    /**
     * Collects selected products that offer more than one delivery time option.
     */
    public static List<PscProduct> getCartDeliverTypeList(List<PscCartBean> cartBeanList) {
        List<PscProduct> result = new ArrayList<>();
        if (cartBeanList != null && cartBeanList.size() > 0) {
            for (PscCartBean cartBean : cartBeanList) {
                if (cartBean.getpList() != null && cartBean.getpList().size() > 0) {
                    for (PscProduct product : cartBean.getpList()) {
                        if (product != null && product.getDelivery_time_list() != null && product.isSelect() && product.getDelivery_time_list().size() > 1) {
                            result.add(product);
                        }
                    }
                }
            }
        }
        return result;
    }

}
