/*
 * Binds each chat Message into a recycled row. getView inflates the row layout only when no view
 * is recycled, caches its children in a ViewHolder stored as the view tag, and then calls
 * setItemDataView. setItemDataView lets the message fill its own content through showMessage, then
 * adds the avatar, rank badge and read label depending on whether the message is the user's own.
 * The conversation type fixed in the constructor picks between group behaviour (each sender's own
 * face URL, rank badges from the list given to setTopList) and one-to-one behaviour (one shared
 * peer icon, read/unread label, layout switching for custom messages). updateItem repeats the
 * binding on a view that getView already tagged.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.bellator.psc.R;
import com.bellator.psc.activity.home.paihang.TopMainActivity;
import com.bellator.psc.data.BooleanConfig;
import com.bellator.psc.data.login.UserInfo;
import com.bellator.psc.data.paihang.TopBean;
import com.bellator.psc.imsdk.activity.SingleChatSetActivity;
import com.bellator.psc.imsdk.model.CustomMessage;
import com.bellator.psc.imsdk.model.IMUserInfo;
import com.bellator.psc.imsdk.model.Message;
import com.bellator.psc.imsdk.ui.CircleImageView;
import com.bellator.psc.util.ImageLoaderUtil;
import com.bellator.psc.util.PreferenceUtils;
import com.bellator.psc.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天消息列表的adapter
 */
public class ChatAdapter extends ArrayAdapter<Message> {

    private final String TAG = "ChatAdapter";
    /**
     * Layout resource passed to the constructor and inflated for every new row; it must contain
     * all ids looked up in getView.
     */
    private int resourceId = 0;

    private Context mContext;
    /**
     * Used for every incoming message in non-group conversations; group rows use each sender's
     * profile face URL instead.
     */
    private String iconUrl;                  // 对方的头像
    /**
     * Compared against C2C and Group in several places, so it controls the read label, the rank
     * badges and which avatar source is used.
     */
    private TIMConversationType mType;
    /**
     * Stays null until setTopList receives a non-empty list; showTopView returns early while it is
     * null or empty.
     */
    private ArrayList<TopBean.DataBean.ListBean> mTopList;

    public ChatAdapter(Context context, int resource, List<Message> objects, String iUrlString,TIMConversationType type) {
        super(context, resource, objects);
        resourceId = resource;
        iconUrl = iUrlString;
        mContext = context;
        mType = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = null;
        // A recycled view is reused with the holder from its tag, so any view handed back here
        // must have been created by this method.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.hole_Panel = (RelativeLayout) view .findViewById(R.id.hole_Panel);
            viewHolder.leftMessage = (RelativeLayout) view .findViewById(R.id.leftMessage);
            viewHolder.rightMessage = (RelativeLayout) view .findViewById(R.id.rightMessage);
            viewHolder.leftPanel = (RelativeLayout) view .findViewById(R.id.leftPanel);
            viewHolder.rightPanel = (RelativeLayout) view .findViewById(R.id.rightPanel);
            viewHolder.leftAvatar_fl = (FrameLayout) view.findViewById(R.id.leftAvatar_fl);
            viewHolder.left_content_ll = (LinearLayout) view.findViewById(R.id.left_content_ll);
            viewHolder.sending = (ProgressBar) view.findViewById(R.id.sending);
            viewHolder.error =(ImageView) view. findViewById(R.id.sendError);
            viewHolder.sender = (TextView) view .findViewById(R.id.sender);
            viewHolder.rightDesc = (TextView) view .findViewById(R.id.rightDesc);
            viewHolder.rightMsgState = (TextView) view .findViewById(R.id.rightState);
            viewHolder.systemMessage = (TextView) view .findViewById(R.id.systemMessage);
            viewHolder.rightAvatar = (CircleImageView) view.findViewById(R.id.rightAvatar);
            viewHolder.leftAvatar =(CircleImageView) view.findViewById(R.id.leftAvatar);
            viewHolder.rightAvatar_tx = (TextView) view.findViewById(R.id.rightAvatar_tx);
            viewHolder.leftAvatar_tx = (TextView) view.findViewById(R.id.leftAvatar_tx);
            viewHolder.left_top_img=(ImageView)view.findViewById(R.id.left_top_img);  // 左边消息
            viewHolder.right_top_img=(ImageView)view.findViewById(R.id.right_top_img); // 右边消息
            viewHolder.specialMessage=(RelativeLayout) view.findViewById(R.id.specialMessage);
            viewHolder.top_text_right=(TextView) view.findViewById(R.id.top_text_right);
            viewHolder.top_text_left=(TextView) view.findViewById(R.id.top_text_left);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Binding runs on both paths, so a recycled row must have every piece of state from its
        // previous message overwritten here.
        setItemDataView(viewHolder, position);
        return view;
    }


    private void setItemDataView(ViewHolder viewHolder, int position) {
        // Positions at or past getCount leave the view untouched; this matters for updateItem,
        // whose caller supplies the position.
        if (position < getCount()) {
            Message message = getItem(position);
            // The message draws its own content into the holder first; the avatar, badge and
            // read-state steps below then adjust the same views.
            message.showMessage(viewHolder, mContext);
            if (message.isSelf()){
               setRightAvatar(viewHolder);  // 显示发送者自己的头像
                showTopView(viewHolder.right_top_img,message,viewHolder.top_text_right);
                // The read label is shown only in one-to-one chats; every other conversation type
                // hides it.
                if(mType.equals(TIMConversationType.C2C)) {  // 私聊会话
                    // A failed send hides the label entirely instead of showing it as unread.
                    if (!message.isSendFail()) {
                        viewHolder.rightMsgState.setVisibility(View.VISIBLE);
                        // Either flag counts as read; the label is "unread" in blue only when both
                        // are false.
                        if (message.isPeerReaded() || message.isPeerRead()) {
                            viewHolder.rightMsgState.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray1));
                            viewHolder.rightMsgState.setText("已读");
                        }else{
                            viewHolder.rightMsgState.setTextColor(ContextCompat.getColor(mContext, R.color.no27_blue));
                            viewHolder.rightMsgState.setText("未读");
                        }
                    } else {
                        viewHolder.rightMsgState.setVisibility(View.GONE);
                    }
                }else{
                    // 群聊会话
                    viewHolder.rightMsgState.setVisibility(View.GONE);
                }
            }else{
                setLeftAvatar(viewHolder,message); // 显示对方头像
                showTopView(viewHolder.left_top_img,message,viewHolder.top_text_left);
            }
        }
    }

    public void updateItem(int position, View view) {
        ViewHolder viewHolder;
        viewHolder = (ViewHolder) view.getTag();
        setItemDataView(viewHolder, position);
    }

    // 显示员工级别
    private void showTopView(ImageView touView,Message message,TextView topText) {
        TIMMessage msg = message.getMessage();
        String peer = msg.getConversation().getPeer();

        // Unlike conversation types other than Group, group badges also depend on the bind flag
        // below; with the flag false the badge views keep whatever state the row had before.
        UserInfo userInfo=(UserInfo)PreferenceUtils.readObject(mContext, "userInfo", "");
        // 群聊的时候,如果已绑定
        if (mType.equals(TIMConversationType.Group)&& BooleanConfig.isBind(mContext)){
            // Returning here also skips attaching the click listener below and leaves the badge
            // views as the previous binding left them.
            if (mTopList==null || mTopList.size()==0){
                return;
            }
            // Hidden first so that a sender with no entry in the list shows no badge.
            touView.setVisibility(View.GONE);
            topText.setVisibility(View.GONE);
            // Each entry is compared; if several entries share the sender's mobile, the last match
            // decides the badge. Ranks 1, 2 and 3 pick gold, silver and bronze; any other rank
            // hides the badge.
            for (TopBean.DataBean.ListBean listBean:mTopList){
                if (msg.getSender().equals(listBean.getMobile())) {
                    switch (listBean.getRank()){
                        case 1: // 金牌
                            touView.setVisibility(View.VISIBLE);
                            topText.setVisibility(View.VISIBLE);
                            touView.setImageResource(R.drawable.top_first);
                            topText.setText("金牌服务员");
                            topText.setTextColor(ContextCompat.getColor(mContext, R.color.no39_orange));
                            break;
                        case 2: // 银牌
                            touView.setVisibility(View.VISIBLE);
                            topText.setVisibility(View.VISIBLE);
                            touView.setImageResource(R.drawable.top_second);
                            topText.setText("银牌服务员");
                            topText.setTextColor(ContextCompat.getColor(mContext, R.color.no67_blue));
                            break;
                        case 3: // 铜牌
                            touView.setVisibility(View.VISIBLE);
                            topText.setVisibility(View.VISIBLE);
                            touView.setImageResource(R.drawable.top_third);
                            topText.setText("铜牌服务员");
                            topText.setTextColor(ContextCompat.getColor(mContext, R.color.no68_yellow));
                            break;
                        default:
                            touView.setVisibility(View.GONE);
                            topText.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Reached for every binding that did not return early; tapping the badge image opens the
        // ranking screen.
        touView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mContext.startActivity(new Intent(mContext, TopMainActivity.class));
            }
        });
    }

    private void setLeftAvatar(ViewHolder viewHolder ,Message message ) {
        TIMMessage msg = message.getMessage();
        TIMUserProfile profile = msg.getSenderProfile();
        // For groups the avatar comes from the sender's profile; with a null profile nothing is
        // set, so the row keeps the avatar of its previous message.
        if(mType.equals(TIMConversationType.Group)) {   // 消息发送者的头像,群聊
            if(profile!=null) {
                setUserIcon(profile.getFaceUrl(), viewHolder,profile);
            }
        }else{
            // 会话内的所有消息头像都一样
            setUserIcon(iconUrl,viewHolder,profile);
             // 显示特殊消息
            showLeftCustomerView(viewHolder,message);
        }
    }

    // 显示左侧自定义view
    private void showLeftCustomerView(ViewHolder viewHolder,Message message){
        // Custom messages stretch the left side to full width with no avatar. Plain messages wrap
        // their content with a 10 px left and 80 px right margin and show the avatar. Both
        // branches set every parameter, which resets recycled rows.
        if (message instanceof CustomMessage){ // 自定义消息
            RelativeLayout.LayoutParams lpLeftPanelt=(RelativeLayout.LayoutParams)viewHolder.leftPanel.getLayoutParams();
            lpLeftPanelt.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpLeftPanelt.rightMargin=5;
            lpLeftPanelt.leftMargin=0;
            viewHolder.leftPanel.setLayoutParams(lpLeftPanelt);

            RelativeLayout.LayoutParams lpLeftLl=(RelativeLayout.LayoutParams)viewHolder.left_content_ll.getLayoutParams();
            lpLeftLl.width=ViewGroup.LayoutParams.MATCH_PARENT;
            viewHolder.left_content_ll.setLayoutParams(lpLeftLl);

            viewHolder.leftAvatar_fl.setVisibility(View.GONE);

            LinearLayout.LayoutParams lpLeftl=(LinearLayout.LayoutParams)viewHolder.leftMessage.getLayoutParams();
            lpLeftl.width=ViewGroup.LayoutParams.MATCH_PARENT;
            lpLeftl.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            lpLeftl.bottomMargin=10;
            viewHolder.leftMessage.setLayoutParams(lpLeftl);


            // The right side is hidden in both branches because this path only handles incoming
            // messages.
            viewHolder.rightPanel.setVisibility(View.GONE);  // 隐藏右边消息
        }else{
            // 普通消息
            RelativeLayout.LayoutParams lpLeftPanel=(RelativeLayout.LayoutParams)viewHolder.leftPanel.getLayoutParams();
            lpLeftPanel.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            lpLeftPanel.rightMargin=80;
            lpLeftPanel.leftMargin=10;
            viewHolder.leftPanel.setLayoutParams(lpLeftPanel);

            RelativeLayout.LayoutParams lpLeftLl=(RelativeLayout.LayoutParams)viewHolder.left_content_ll.getLayoutParams();
            lpLeftLl.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolder.left_content_ll.setLayoutParams(lpLeftLl);

            viewHolder.leftAvatar_fl.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams lpLeftl=(LinearLayout.LayoutParams)viewHolder.leftMessage.getLayoutParams();
            lpLeftl.width=ViewGroup.LayoutParams.WRAP_CONTENT;
            lpLeftl.height=ViewGroup.LayoutParams.WRAP_CONTENT;
            lpLeftl.bottomMargin=10;
            viewHolder.leftMessage.setLayoutParams(lpLeftl);

            viewHolder.rightPanel.setVisibility(View.GONE);  // 隐藏右边消息
        }
    }

    // 显示自己的头像
    private void setRightAvatar(ViewHolder viewHolder) {
        // The user's own profile comes from the IMUserInfo singleton; when it is null the right
        // avatar is left as it was.
        TIMUserProfile profile = IMUserInfo.getInstance().getTimUserProfile();
        if(profile==null){
            return;
        }
        String userIcon = profile.getFaceUrl();
        boolean isImage = false ;
        if(StringUtils.isEmpty(userIcon)){
            isImage=false;
        }else{
            isImage=true;
        }
        // Toggles between the image avatar and the text avatar, and attaches the profile click
        // handler before any content is set.
        showView(isImage,viewHolder.rightAvatar ,viewHolder.rightAvatar_tx,profile);
        if (isImage){
            ImageLoaderUtil.disPlay(userIcon,viewHolder.rightAvatar);
        }else{
            String nickName=profile.getNickName();
            if(!StringUtils.isEmpty(nickName)) {
                // Longer names show their last two characters, e.g. "张三丰" gives "三丰". An empty
                // nickname leaves the previous text in place.
                if (nickName.length() > 2) {
                    viewHolder.rightAvatar_tx.setText(nickName.substring(nickName.length() - 2, nickName.length()));
                } else {
                    viewHolder.rightAvatar_tx.setText(nickName.substring(0, nickName.length()));
                }
            }
        }
    }

    /**
     * Exactly one of the two views is visible afterwards. Whichever is visible opens
     * SingleChatSetActivity with the profile identifier under the "identify" extra.
     */
    private void showView(boolean isImage , ImageView imgHead,TextView avatar_tx,final TIMUserProfile userProfile){
        if (isImage){
            imgHead.setVisibility(View.VISIBLE);
            avatar_tx.setVisibility(View.GONE);
            imgHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,SingleChatSetActivity.class)
                            .putExtra("identify",userProfile.getIdentifier()));
                }
            });
        }else{
            imgHead.setVisibility(View.GONE);
            avatar_tx.setVisibility(View.VISIBLE);
            avatar_tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext,SingleChatSetActivity.class)
                            .putExtra("identify",userProfile.getIdentifier()));
                }
            });
        }
    }

    // 设置头像
    private void setUserIcon(String userIcon,ViewHolder viewHolder,TIMUserProfile profile) {
        boolean isImage = false ;
        if(StringUtils.isEmpty(userIcon)){
            isImage=false;
        }else{
            isImage=true;
        }
        showView(isImage,viewHolder.leftAvatar ,viewHolder.leftAvatar_tx,profile);
        if (isImage){
            ImageLoaderUtil.disPlay(userIcon,viewHolder.leftAvatar);
        }else if (profile != null) {
            String nickName=profile.getNickName();
            // An empty nickname falls back to the account identifier.
            if(StringUtils.isEmpty(nickName)) {
                nickName = profile.getIdentifier();
            }
            // The "admin" account is labelled as a system message; that label has four characters,
            // so only its last two, "消息", appear.
            if(nickName.equals("admin")){
                nickName="系统消息";
            }
            if (nickName.length() > 2) {
                viewHolder.leftAvatar_tx.setText(nickName.substring(nickName.length() - 2, nickName.length()));
            } else {
                viewHolder.leftAvatar_tx.setText(nickName);
            }
        }
    }

    /**
     * A null or empty list is ignored and the previous ranking stays in effect, so this method
     * cannot clear the badges.
     */
    public void setTopList(List<TopBean.DataBean.ListBean> topList) {
        if (topList==null || topList.size()==0){ // topList 没有数据
            return;
        }
        if(mTopList==null){
            mTopList=new ArrayList<>();
        }
        // Entries are copied into the adapter's own list, then every row is redrawn so the new
        // ranks appear.
        mTopList.clear();
        mTopList.addAll(topList);
        notifyDataSetChanged();
    }

    /**
     * Filled once per inflated row in getView and reused for every message bound to that row.
     */
    public class ViewHolder {
        public RelativeLayout hole_Panel;
        public RelativeLayout leftMessage, rightMessage;
        public RelativeLayout leftPanel, rightPanel;
        public FrameLayout leftAvatar_fl;   // 对方头像的外部容器
        public LinearLayout left_content_ll;  // 对方的整个内容栏
        public ProgressBar sending;
        public ImageView error;
        public TextView sender,rightDesc;
        public TextView rightMsgState;
        public TextView systemMessage;
        public CircleImageView rightAvatar;   // 自己的头像
        public CircleImageView leftAvatar;
        public TextView rightAvatar_tx,leftAvatar_tx;
        public ImageView left_top_img,right_top_img;
        public RelativeLayout specialMessage;   // 特殊消息
        public TextView top_text_left,top_text_right;
    }

}
