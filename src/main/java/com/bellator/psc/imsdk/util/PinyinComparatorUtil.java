/*
 * Orders several app model types and plain Strings by a sort key, mostly a first letter. It picks
 * the type by the first argument's class and compares keys so that "@" sorts before all others and
 * "#" after all others.
 */
package com.bellator.psc.imsdk.util;

import com.bellator.psc.activity.home.bindmerchant.model.bean.ChildCategoryBean;
import com.bellator.psc.activity.home.bindmerchant.model.bean.StaffListBean;
import com.bellator.psc.imsdk.model.FriendProfile;
import com.bellator.psc.imsdk.model.MobileFriendInfo;
import com.bellator.psc.imsdk.model.TIMUserProfileDetail;

import java.util.Comparator;

/**
 * 对朋友按照拼音排序
 */
public class PinyinComparatorUtil implements Comparator<Object> {

    @Override
    public int compare(Object o1, Object o2) {
        // Dispatch uses the exact class of o1, so subclasses fall through to 0; o2 is cast to the
        // same type, so a list that mixes types throws ClassCastException.
        if (o1.getClass().equals(TIMUserProfileDetail.class)) {
            TIMUserProfileDetail ss1 = (TIMUserProfileDetail) o1;
            TIMUserProfileDetail ss2 = (TIMUserProfileDetail) o2;
            return compareString(ss1.getFirstLetter(), ss2.getFirstLetter());
        } else if (o1.getClass().equals(MobileFriendInfo.class)) {
            MobileFriendInfo ss1 = (MobileFriendInfo) o1;
            MobileFriendInfo ss2 = (MobileFriendInfo) o2;
            return compareString(ss1.getFirstLetter(), ss2.getFirstLetter());
        }else if (o1.getClass().equals(ChildCategoryBean.DataBean.ChildrenBean.class)) {
            ChildCategoryBean.DataBean.ChildrenBean ss1 = (ChildCategoryBean.DataBean.ChildrenBean) o1;
            ChildCategoryBean.DataBean.ChildrenBean ss2 = (ChildCategoryBean.DataBean.ChildrenBean) o2;
            // This type is ordered by its pid rather than a first letter.
            return compareString(ss1.getPid(), ss2.getPid());
        } else if (o1.getClass().equals(FriendProfile.class)) {
            FriendProfile ss1 = (FriendProfile) o1;
            FriendProfile ss2 = (FriendProfile) o2;
            return compareString(ss1.getFirstLetter(), ss2.getFirstLetter());
        } else if (o1.getClass().equals(StaffListBean.class)) {
            StaffListBean ss1 = (StaffListBean) o1;
            StaffListBean ss2 = (StaffListBean) o2;
            return compareString(ss1.getFirstLetter(), ss2.getFirstLetter());
        } else if (o1.getClass().equals(String.class)) {
            return compareString((String) o1,(String)o2);
        }else {
            // Unrecognised types compare as equal, so a stable sort such as Collections.sort keeps
            // their existing order.
            return 0;
        }
    }


    /**
     * Keys must be non-null. Equal keys give 0; "@" is placed first, "#" last, and everything else
     * uses String.compareTo, for example "@" vs "A" is -1, "#" vs "B" is 1, "A" vs "B" is
     * negative.
     */
    private int compareString(String before, String next) {
        if (before.equals(next)) {
            return 0;
        }
        if (before.equals("@") || next.equals("#")) {
            return -1;
        } else if (before.equals("#") || next.equals("@")) {
            return 1;
        } else {
            return before.compareTo(next);
        }
    }

}
