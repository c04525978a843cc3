/*
 * Drives the talent screens: each public request method builds a token-carrying Param with a URL,
 * an event name and a response type, and passes it to postEvent. The @OnEvent method annotated
 * with that same event name then receives the converted Response with ui = true. Most handlers
 * share one rule: when Response.isNotDataNull passes, the data goes to mView only if mView
 * implements the matching PscTalentContract view interface, otherwise the server message is shown
 * with showErrorToast. Since a request and its handler are tied only by the event name string,
 * both sides must keep the exact same text.
 */
package com.bellator.psc.main.present;

import android.content.Context;

import com.bellator.psc.OrderApplication;
import com.bellator.psc.activity.BaseImpPresenter;
import com.bellator.psc.activity.BaseView;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.Response;
import com.bellator.psc.main.bean.talent.PscFansOrderList;
import com.bellator.psc.main.bean.talent.PscPartnerAmount;
import com.bellator.psc.main.bean.talent.PscPartnerAuth;
import com.bellator.psc.main.bean.talent.PscPartnerCode;
import com.bellator.psc.main.bean.talent.PscPartnerInfo;
import com.bellator.psc.main.bean.talent.PscPartnerShare;
import com.bellator.psc.main.bean.talent.PscSettlement;
import com.bellator.psc.main.bean.talent.param.PscAddPartnerParam;
import com.bellator.psc.main.common.PscEvents;
import com.bellator.psc.main.common.PscUrlConfig;
import com.bellator.psc.main.present.contract.PscTalentContract;
import com.bellator.psc.task.reset.Param;

import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

/**
 * Keeps no fields of its own; mView, postEvent and showErrorToast all come from BaseImpPresenter,
 * so one instance can serve whichever talent view it was built with.
 */
public class PscTalentPresent extends BaseImpPresenter
        implements PscTalentContract.Presenter {

    public PscTalentPresent(Context context, BaseView baseView) {
        super(context, baseView);
    }

    /**
     * 申请成为达人
     *
     * @param param
     */
    @Override
    public void addPartner(PscAddPartnerParam param) {

        // The param object goes through convertParam and the request type is set to JSON, unlike
        // every other request in this class, which only add URL parameters; the reply is converted
        // to plain Response because only success or failure is used.
        postEvent(false, Param.newTokenInstance()
                .convertParam(param)
                .setRequestType(Param.RequestType.JSON)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_ADDPARTNER)
                .setEventName("event_rest_scm_client_partner_add_partner")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_add_partner", onBefore = false, ui = true)
    public void showAddPartner(Response response) {

        // On success showTalentAddPartnerView takes no arguments, so the response data is only
        // checked by isNotDataNull, never read.
        if (Response.isNotDataNull(response)) {
            if (mView instanceof PscTalentContract.TalentAddPartnerView) {
                ((PscTalentContract.TalentAddPartnerView) mView).showTalentAddPartnerView();
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 检查达人权限
     */
    @Override
    public void checkPartnerAuth() {

        // Sends no extra URL parameters beyond those of the token instance; the reply is converted
        // into a PscPartnerAuth.
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_CHECK_PARTNER_AUTH)
                .setEventName("event_rest_scm_client_partner_check_partner_auth")
                .setConvertType(Response.getType(PscPartnerAuth.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_check_partner_auth", onBefore = false, ui = true)
    public void showTalentPartnerAuth(Response<PscPartnerAuth> response) {

        if (Response.isNotDataNull(response)) {
            // A view that does not implement TalentcheckPartnerAuthView gets nothing, and no toast
            // is shown either, because the toast is only on the no-data branch.
            if (mView instanceof PscTalentContract.TalentcheckPartnerAuthView) {
                ((PscTalentContract.TalentcheckPartnerAuthView) mView).showTalentCheckPartnerAuthView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 生成达人邀请码
     */
    @Override
    public void createLinkCode() {

        // Like checkPartnerAuth, this request carries no parameters of its own; the reply data is
        // a PscPartnerCode.
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_CREATE_LINK_CODE)
                .setEventName("event_rest_scm_client_partner_create_link_code")
                .setConvertType(Response.getType(PscPartnerCode.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_create_link_code", onBefore = false, ui = true)
    public void showTalentCreateLinkCode(Response<PscPartnerCode> response) {

        if (Response.isNotDataNull(response)) {
            // The PscPartnerCode is forwarded unchanged; any other view type ignores the result.
            if (mView instanceof PscTalentContract.TalentCreateLinkCodeView) {
                ((PscTalentContract.TalentCreateLinkCodeView) mView).showTalentCreateLinkCodeView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 建立与达人的关联
     */
    @Override
    public void establishRelationship(String linkcode) {

        // The login token is added again as an explicit URL parameter, read from BooleanConfig
        // with the application context rather than the presenter's context, next to link_code from
        // the caller.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("link_code",linkcode)
                .addUrlParam("token", BooleanConfig.getLoginToken(OrderApplication.getContext()))
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_ESTABLISH_RELATION_SHIP)
                .setEventName("event_rest_scm_client_partner_establish_relation_ship")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_establish_relation_ship", onBefore = false, ui = true)
    public void showTalentRelationship(Response response) {

        // Unlike the other handlers, only a non-null check is made and response.isResult() is
        // passed as a boolean, so a reply without data still reaches the view; a null reply is
        // reported as false instead of a toast.
        if (response!=null) {
            if (mView instanceof PscTalentContract.TalentRelationshipView) {
                ((PscTalentContract.TalentRelationshipView) mView).showTalentRelationshipView(response.isResult());
            }
        } else {

            if (mView instanceof PscTalentContract.TalentRelationshipView) {
                ((PscTalentContract.TalentRelationshipView) mView).showTalentRelationshipView(false);
            }
        }
    }

    /**
     * 获取粉丝订单
     */
    @Override
    public void getFansOrder(String level,int page) {

        // This is the only request in this class posted with true as the first argument; level is
        // both a URL parameter and the tag, and the handler declares a matching String level
        // parameter, while PAGE_LIMIT fixes the page size for every page.
        postEvent(true, Param.newTokenInstance()
                .addUrlParam("level", level)//粉丝等级
                .addUrlParam("page", page)//页码
                .setTag(level)
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)//每页条目
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_GET_FANS_ORDER)
                .setEventName("event_rest_scm_client_partner_get_fans_order")
                .setConvertType(Response.getType(PscFansOrderList.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_get_fans_order", onBefore = false, ui = true)
    public void showTalentFansOrders(Response<PscFansOrderList> response, String level) {

        if (Response.isNotDataNull(response)) {
            // One PscFansOrderList is routed to whichever of three view interfaces mView
            // implements, checked in the order fans, team, fans-team; a view implementing more
            // than one receives it only through the first match.
            if (mView instanceof PscTalentContract.TalentFansOrderView) {
                ((PscTalentContract.TalentFansOrderView) mView).showTalentFansOrderView(response.getData());
            } else if (mView instanceof PscTalentContract.TalentTeamOrderView){
                ((PscTalentContract.TalentTeamOrderView) mView).showTalentTeamOrderView(response.getData());
            } else if (mView instanceof PscTalentContract.TalentFansTeamOrderView){
                ((PscTalentContract.TalentFansTeamOrderView) mView).showTalentFansTeamOrderView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 获取达人信息
     */
    @Override
    public void getPartnerInfo() {

        // No parameters besides the token instance; the reply is converted into a PscPartnerInfo.
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_GET_PARTNER_INFO)
                .setEventName("event_rest_scm_client_partner_get_partner_info")
                .setConvertType(Response.getType(PscPartnerInfo.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_get_partner_info", onBefore = false, ui = true)
    public void showTalentPartnerInfo(Response<PscPartnerInfo> response) {

        if (Response.isNotDataNull(response)) {
            // The PscPartnerInfo goes to a TalentPartnerInfoView; other view types receive
            // nothing.
            if (mView instanceof PscTalentContract.TalentPartnerInfoView) {
                ((PscTalentContract.TalentPartnerInfoView) mView).showTalentPartnerInfoView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 获取达人结算记录
     */
    @Override
    public void getSettlementList(int year,String month,int page) {

        // year is sent as an int and month as a String; getListOfType makes the reply data a List
        // of PscSettlement, paged with page and PAGE_LIMIT.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("year", year)
                .addUrlParam("month", month)
                .addUrlParam("page", page)//页码
                .addUrlParam("limit", PscEvents.PAGE_LIMIT)//每页条目
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_GET_SETTLEMENT_LIST)
                .setEventName("event_rest_scm_client_partner_get_settlement_list")
                .setConvertType(Response.getListOfType(PscSettlement.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_get_settlement_list", onBefore = false, ui = true)
    public void showTalentSettlementRecord(Response<List<PscSettlement>> response) {

        if (Response.isNotDataNull(response)) {
            // The whole list is handed over as returned, including an empty one, since
            // isNotDataNull is the only check.
            if (mView instanceof PscTalentContract.TalentSettlementRecordView) {
                ((PscTalentContract.TalentSettlementRecordView) mView).showTalentSettlementRecordView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 获取达人资产信息
     */
    @Override
    public void getPartnerAmount() {

        // No parameters besides the token instance; the reply data is a PscPartnerAmount.
        postEvent(false, Param.newTokenInstance()
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_GET_PARTNER_AMOUNT)
                .setEventName("event_rest_scm_client_partner_get_partner_amount")
                .setConvertType(Response.getType(PscPartnerAmount.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_get_partner_amount", onBefore = false, ui = true)
    public void showTalentPartnerAmount(Response<PscPartnerAmount> response) {

        if (Response.isNotDataNull(response)) {
            // The PscPartnerAmount is forwarded unchanged to a TalentPartnerAmountView.
            if (mView instanceof PscTalentContract.TalentPartnerAmountView) {
                ((PscTalentContract.TalentPartnerAmountView) mView).showTalentPartnerAmountView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 达人结算
     */
    @Override
    public void settlement(String price) {

        // price is sent as a URL parameter and also kept as the tag, because the reply is
        // converted to plain Response and the handler needs the amount from the request.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("price", price)
                .setTag(price)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_SETTLEMENT)
                .setEventName("event_rest_scm_client_partner_settlement")
                .setConvertType(Response.getType(Response.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_settlement", onBefore = false, ui = true)
    public void showTalentSettlement(Response response,String price) {

        if (Response.isNotDataNull(response)) {
            // On success the view gets the price from the request, not anything from the response
            // body.
            if (mView instanceof PscTalentContract.TalentSettlementView) {
                ((PscTalentContract.TalentSettlementView) mView).showTalentSettlementView(price);
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }

    /**
     * 获取达人转发的URL
     */
    @Override
    public void getShareUrl(String type,int product_id) {

        // product_id is sent under the key id, alongside type as given by the caller.
        postEvent(false, Param.newTokenInstance()
                .addUrlParam("type", type)
                .addUrlParam("id", product_id)
                .setUrl(PscUrlConfig.REST_SCM_CLIENT_PARTNER_GET_SHARE_URL)
                .setEventName("event_rest_scm_client_partner_get_share_url")
                .setConvertType(Response.getType(PscPartnerShare.class)));
    }

    @OnEvent(name = "event_rest_scm_client_partner_get_share_url", onBefore = false, ui = true)
    public void showTalentShare(Response<PscPartnerShare> response) {

        if (Response.isNotDataNull(response)) {
            // The PscPartnerShare data goes to a TalentShareView; on no data the server message is
            // toasted.
            if (mView instanceof PscTalentContract.TalentShareView) {
                ((PscTalentContract.TalentShareView) mView).showTalentShareView(response.getData());
            }
        } else {

            showErrorToast(response.getMsg());
        }
    }
}
