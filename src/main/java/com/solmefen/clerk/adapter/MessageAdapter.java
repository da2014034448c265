/*
 * Binds message rows; the one-argument constructor starts with an empty list, filled later through
 * setItems or addItems.
 */
package com.solmefen.clerk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solmefen.clerk.R;
import com.solmefen.clerk.base.ListDataAdapter;
import com.solmefen.clerk.models.MessageInfo;
import com.solmefen.clerk.utils.base.DateUtil;

/**
 * 消息列表：标题、内容、时间
 */
public class MessageAdapter extends ListDataAdapter<MessageInfo> {

    public MessageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row gets the parent's layout
            // params while the list adds it itself. Recycled rows skip this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_message, parent, false);
        }
        // The three TextViews are looked up again on each bind, since no holder is kept.
        MessageInfo message = getItem(position);
        ((TextView) convertView.findViewById(R.id.title_tv)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.content_tv)).setText(message.getContent());
        ((TextView) convertView.findViewById(R.id.time_tv)).setText(DateUtil.friendlyTime(message.getPublishTime(), "yyyy-MM-dd HH:mm:ss"));
        return convertView;
    }
}
