/*
 * Declares the partner-related calls: one Presenter with ten request methods and twelve view
 * interfaces, each extending BaseView, that receive the results. Views match calls by name, for
 * example settlement with TalentSettlementView and createLinkCode with TalentCreateLinkCodeView.
 * Three views, for fans, team and fans-team orders, take the same PscFansOrderList type, so only
 * the interface a screen implements tells those results apart.
 */
package com.bellator.psc.main.present.contract;

import com.bellator.psc.activity.BasePresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.main.bean.talent.PscFansOrderList;
import com.bellator.psc.main.bean.talent.PscPartnerAmount;
import com.bellator.psc.main.bean.talent.PscPartnerAuth;
import com.bellator.psc.main.bean.talent.PscPartnerCode;
import com.bellator.psc.main.bean.talent.PscPartnerInfo;
import com.bellator.psc.main.bean.talent.PscPartnerShare;
import com.bellator.psc.main.bean.talent.PscSettlement;
import com.bellator.psc.main.bean.talent.param.PscAddPartnerParam;

import java.util.List;

public interface PscTalentContract {
    interface Presenter extends BasePresenter {
        void getPartnerInfo();
        void getPartnerAmount();
        /**
         * Year is an int but month is a String, and the records come back as a list through
         * TalentSettlementRecordView.
         */
        void getSettlementList(int year, String month, int page);
        /**
         * Passes the amount as a String rather than as a numeric type.
         */
        void settlement(String price);
        void createLinkCode();
        /**
         * The outcome is reported only as success or failure, through
         * TalentRelationshipView.showTalentRelationshipView(boolean).
         */
        void establishRelationship(String code);
        void getShareUrl(String type, int productId);
        void addPartner(PscAddPartnerParam pscAddPartnerParam);
        void checkPartnerAuth();
        /**
         * Takes a type string and a page number, and the result is one PscFansOrderList, the
         * payload type shared by the three order views below.
         */
        void getFansOrder(String type, int pageNum);
    }

    interface TalentShareView extends BaseView {
        void showTalentShareView(PscPartnerShare pscPartnerShare);
    }

    interface TalentSettlementView extends BaseView {
        /**
         * Gets back the price that was sent, once the server accepts the settlement.
         */
        void showTalentSettlementView(String price);
    }

    interface TalentPartnerAmountView extends BaseView {
        void showTalentPartnerAmountView(PscPartnerAmount amount);
    }

    interface TalentSettlementRecordView extends BaseView {
        void showTalentSettlementRecordView(List<PscSettlement> amountTakeBeans);
    }

    interface TalentPartnerInfoView extends BaseView {
        void showTalentPartnerInfoView(PscPartnerInfo partnerInfo);
    }

    /**
     * Has the same payload type as TalentTeamOrderView and TalentFansOrderView, so the interface
     * is the only thing that separates these screens.
     */
    interface TalentFansTeamOrderView extends BaseView {
        void showTalentFansTeamOrderView(PscFansOrderList fansOrderList);
    }

    interface TalentTeamOrderView extends BaseView {
        void showTalentTeamOrderView(PscFansOrderList fansOrderList);
    }

    interface TalentFansOrderView extends BaseView {
        void showTalentFansOrderView(PscFansOrderList fansOrderList);
    }

    interface TalentRelationshipView extends BaseView {
        void showTalentRelationshipView(boolean isSucceed);
    }

    interface TalentCreateLinkCodeView extends BaseView {
        void showTalentCreateLinkCodeView(PscPartnerCode pscPartnerCode);
    }

    interface TalentcheckPartnerAuthView extends BaseView {
        void showTalentCheckPartnerAuthView(PscPartnerAuth partnerAuth);
    }

    interface TalentAddPartnerView extends BaseView {
        /**
         * Takes no arguments, so it signals completion without carrying any data back.
         */
        void showTalentAddPartnerView();
    }

}
