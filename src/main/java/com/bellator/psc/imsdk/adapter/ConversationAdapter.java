/*
 * Binds each Conversation to a row built from the given layout. A ViewHolder caches the child
 * views so recycled rows skip findViewById. Each bind sets the name, avatar, last-message summary,
 * formatted time, unread badge and a background that depends on the pinned state.
 */
package com.bellator.psc.imsdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellator.psc.R;
import com.bellator.psc.imsdk.model.Conversation;
import com.bellator.psc.imsdk.util.AvatarShow;
import com.bellator.psc.imsdk.util.TimeUtil;
import com.bellator.psc.util.StringUtils;

import java.util.List;

/**
 * 会话列表的适配器。置顶的行 view type 为 1（浅灰底），其他为 0，侧滑菜单据此显示“取消置顶”或“置顶”。
 */
public class ConversationAdapter extends ArrayAdapter<Conversation> {

    private int resourceId;

    public ConversationAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
        resourceId = resource;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types let the ListView keep pinned and unpinned rows in separate recycle pools.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).isTop() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, parent, false);
            holder = new ViewHolder();
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.avatarText = (TextView) convertView.findViewById(R.id.avatar_tx);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.lastMessage = (TextView) convertView.findViewById(R.id.last_message);
            holder.time = (TextView) convertView.findViewById(R.id.message_time);
            holder.unread = (TextView) convertView.findViewById(R.id.unread_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Conversation data = getItem(position);
        String name = data.getName();
        holder.name.setText(name);
        // The avatar text comes from StringUtils.cutStringFromEnd(name, 2); AvatarShow decides
        // whether the image or that text is used.
        AvatarShow.setUserIcon(holder.avatar, holder.avatarText, data.getAvatarUrl(), StringUtils.cutStringFromEnd(name, 2));
        holder.lastMessage.setText(data.getLastMessageSummary());
        holder.time.setText(TimeUtil.getTimeStr(data.getLastMessageTime()));
        long unread = data.getUnreadNum();
        // The badge is hidden when there are no unread messages and shows "99+" above 99. For
        // example, 150 shows "99+" and 5 shows "5".
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        // The background is set on every bind, so a recycled row never keeps the color of its
        // previous conversation.
        convertView.setBackgroundColor(data.isTop() ? 0xFFF2F2F2 : 0xFFFFFFFF);
        return convertView;
    }

    private static class ViewHolder {
        ImageView avatar;
        TextView avatarText;
        TextView name;
        TextView lastMessage;
        TextView time;
        TextView unread;
    }
}
