/*
 * Shows a sales ranking. initData starts a request named top_list through CommonTask, and the
 * event annotation delivers its JSON reply to dealTopData on the UI thread. A successful reply
 * refills mTopList, which the list adapter was built with. It then fills the three podium slots by
 * rank and a bottom row for the signed-in user. initView must bind every view before a reply
 * arrives, since each refresh writes to the views directly.
 */
package com.bellator.psc.activity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.activity.BaseFragment;
import com.bellator.psc.adapter.paihang.TopItemAdapter;
import com.bellator.psc.data.paihang.TopBean;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.task.CommonTask;
import com.bellator.psc.util.FastJsonUtil;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.dhroid.eventbus.ann.OnEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TopFragment extends BaseFragment {
    private CircleImageView first_icon,second_icon,third_icon,mine_top_icon;
    private TextView first_name,second_name,third_name,first_order,second_order,third_order,mine_top_num,mine_top_name,mine_top_order;
    private TextView top_icon_tv;
    private LinearLayout mine_bottom;
    private ListView top_listView;
    private TopItemAdapter topItemAdapter;
    /**
     * dealTopData refills this list in place rather than replacing it, because the adapter was
     * given this instance.
     */
    private ArrayList<TopBean.DataBean.ListBean> mTopList = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_top,null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        first_icon = (CircleImageView) view.findViewById(R.id.first_icon);
        second_icon = (CircleImageView) view.findViewById(R.id.second_icon);
        third_icon = (CircleImageView) view.findViewById(R.id.third_icon);

        first_name = (TextView) view.findViewById(R.id.first_name);
        second_name = (TextView) view.findViewById(R.id.second_name);
        third_name = (TextView) view.findViewById(R.id.third_name);

        first_order = (TextView) view.findViewById(R.id.first_order);
        second_order = (TextView) view.findViewById(R.id.second_order);
        third_order = (TextView) view.findViewById(R.id.third_order);

        top_listView = (ListView) view.findViewById(R.id.top_listView);

        mine_bottom = (LinearLayout) view.findViewById(R.id.mine_bottom);
        mine_top_num = (TextView) view.findViewById(R.id.mine_top_num);
        mine_top_name = (TextView) view.findViewById(R.id.mine_top_name);
        mine_top_order = (TextView) view.findViewById(R.id.mine_top_order);
        mine_top_icon = (CircleImageView) view.findViewById(R.id.mine_top_icon);
        top_icon_tv = (TextView) view.findViewById(R.id.top_icon_tv);
    }

    private void initData() {
        CommonTask commonTask = new CommonTask(mContext);
        // The event name passed here must match the @OnEvent name on dealTopData for the reply to
        // reach it.
        commonTask.getTopList("top_list");
        topItemAdapter = new TopItemAdapter(mContext, mTopList);
        top_listView.setAdapter(topItemAdapter);
    }

    @OnEvent(name = "top_list", onBefore = false, ui = true)
    public void dealTopData(String jsonData){
        // Empty input is ignored. A reply whose result is false or missing leaves the list
        // unchanged, and malformed JSON is only printed.
        if(!TextUtils.isEmpty(jsonData)){
            try {
                JSONObject jsonObject = new JSONObject(jsonData);
                if(jsonObject.optBoolean("result")){
                   // The same string is parsed twice: JSONObject reads the result flag and
                   // FastJson builds the typed list.
                   TopBean topBean = FastJsonUtil.model(jsonData, TopBean.class);
                   List<TopBean.DataBean.ListBean> tops = topBean.getData().getList();
                    mTopList.clear();
                    mTopList.addAll(tops);
                    topItemAdapter.notifyDataSetChanged();
                    refreshTopView();
                    refreshMineTopView();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void refreshMineTopView() {
        if(mTopList.size()==0) return;
        // Finds the entry whose mobile equals the IM user id. If several match, the last one wins;
        // if none match, the bottom row keeps its current visibility.
        for(TopBean.DataBean.ListBean bean:mTopList){
            if(bean.getMobile().equals(IMUserInfo.getInstance().getId())){
                mine_bottom.setVisibility(View.VISIBLE);
                int rank = bean.getRank();
                // Rank -1 shows 未上榜; any other rank shows its number, e.g. 7. The count gets a 份
                // suffix, e.g. 12 becomes 12份.
                mine_top_num.setText(rank == -1 ?"未上榜":rank+"");
                mine_top_order.setText(bean.getNumber()+"份");
                mine_top_name.setText(bean.getName());
                AvatarShow.setUserIcon(mine_top_icon,top_icon_tv,bean.getAvatar(), StringUtils.cutStringFromEnd(bean.getName(),2));
            }
        }
    }

    private void refreshTopView() {
        if(mTopList.size()==0) return;
        for(TopBean.DataBean.ListBean bean:mTopList){
            // Only ranks 1 to 3 fill the podium, and a repeated rank overwrites the slot filled
            // earlier.
            switch (bean.getRank()){
                case 1:
                    ImageLoaderUtil.disPlay(bean.getAvatar(),first_icon);
                    first_name.setText(bean.getName());
                    first_order.setText(bean.getNumber()+"份");
                    break;
                case 2:
                    ImageLoaderUtil.disPlay(bean.getAvatar(),second_icon);
                    second_name.setText(bean.getName());
                    second_order.setText(bean.getNumber()+"份");
                    break;
                case 3:
                    ImageLoaderUtil.disPlay(bean.getAvatar(),third_icon);
                    third_name.setText(bean.getName());
                    third_order.setText(bean.getNumber()+"份");
                    break;
            }
        }
    }
}
