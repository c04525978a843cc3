/*
 * Holds a fixed catalogue of application entries, each a MyApplyBean with a display name and, for
 * some, a drawable resource id. The constructor fills every entry once, and getInstance hands out
 * one shared instance created on its first call. getSupplyApply returns the three purchasing,
 * settlement and live-training entries, which have icons. getMyApply returns the six marketing and
 * membership entries, which are named only.
 */
package com.bellator.psc.activity.home.apply;

import com.bellator.psc.R;

import java.util.ArrayList;

public class ApplyBean {

    /**
     * Created lazily by getInstance. The constructor is also public, so any other instance builds
     * its own separate entries.
     */
    public static ApplyBean mApplyBean;

    public static ApplyBean getInstance() {
        if (null == mApplyBean) {
            mApplyBean = new ApplyBean();
        }
        return mApplyBean;
    }

    public ApplyBean() {
        initHotData();
    }

    //采购订货，资金清算，直播培训
    private MyApplyBean supplyApplyBean1, supplyApplyBean2, supplyApplyBean3;
    //充值满减，会员管理，活动展示，积分商城，节日营销，分销返利
    private MyApplyBean chongzhimanjian, huiyuanguanli, huodongzhanshi, jifengshangcheng, jieriyingxiao, fengxiaofanli;
    //短信营销，微信小程序，代金券，发红包，充值活动
    private MyApplyBean duanxinyingxiao, weixinxiaochengxu, daijinquan, fahongbao, chongzhihuodong;
    private MyApplyBean myApplyBean1, myApplyBean2, myApplyBean3;
    String[] items = new String[]{"总部管理员", "门店管理员", "单店",
            "财务", "服务员&收银员", "库管", "品牌商", "品牌门店", "好哇代理", "供货商"};

    /**
     * 初始化数据
     */
    private void initHotData() {
        //采购订货，资金清算，直播培训
        supplyApplyBean1 = new MyApplyBean();
        supplyApplyBean1.setApplyName("采购订货");
        supplyApplyBean1.setImgUrl(R.drawable.apply_caigou);

        supplyApplyBean2 = new MyApplyBean();
        supplyApplyBean2.setApplyName("资金清算");
        supplyApplyBean2.setImgUrl(R.drawable.apply_zijin);

        supplyApplyBean3 = new MyApplyBean();
        supplyApplyBean3.setApplyName("直播培训");
        supplyApplyBean3.setImgUrl(R.drawable.apply_zhibo);

        //充值满减，会员管理，活动展示，积分商城，节日营销，分销返利（没有图标）
        chongzhimanjian = new MyApplyBean();
        chongzhimanjian.setApplyName("充值满减");
        huiyuanguanli = new MyApplyBean();
        huiyuanguanli.setApplyName("会员管理");
        huodongzhanshi = new MyApplyBean();
        huodongzhanshi.setApplyName("活动展示");
        jifengshangcheng = new MyApplyBean();
        jifengshangcheng.setApplyName("积分商城");
        jieriyingxiao = new MyApplyBean();
        jieriyingxiao.setApplyName("节日营销");
        fengxiaofanli = new MyApplyBean();
        fengxiaofanli.setApplyName("分销返利");
    }


    /**
     * 获取供应商APP数据
     */

    public ArrayList<MyApplyBean> getSupplyApply() {
        // Builds a new list on every call, but its three elements are the same objects held in the
        // fields, so a change to an element shows up in later calls.
        ArrayList<MyApplyBean> applyList = new ArrayList<>();
        applyList.add(supplyApplyBean1);
        applyList.add(supplyApplyBean2);
        applyList.add(supplyApplyBean3);
        return applyList;
    }

    /**
     * 获取普通用户APP数据
     */

    public ArrayList<MyApplyBean> getMyApply() {
        // The order of the add calls below, not the order of the field declarations, fixes the
        // display order of these six entries.
        ArrayList<MyApplyBean> applyList = new ArrayList<>();
        //充值满减，会员管理，活动展示，积分商城，节日营销，分销返利
        applyList.add(chongzhimanjian);
        applyList.add(huiyuanguanli);
        applyList.add(huodongzhanshi);
        applyList.add(jifengshangcheng);
        applyList.add(jieriyingxiao);
        applyList.add(fengxiaofanli);
        return applyList;
    }

}
