// Stand-in for the IM / help-desk SDK (not served by any registry): rows of a chat message list (text, image,
// voice, location), shared by EaseChatMessageList and the help-desk MessageList.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.recorder.MediaManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 消息行（布局 ease_row_message）：收到的靠左、发出的靠右；与上一条相隔五分钟以上时显示时间；
 * 发送失败的消息前有“!”，点它重发。点语音消息播放语音（气泡点击没被监听者处理时）。
 */
public class EaseMessageAdapter extends BaseAdapter {

    /** 行上的点击 */
    public interface RowListener {

        void onAvatarClick(EMMessage message);

        void onAvatarLongClick(EMMessage message);

        /** 返回 true 表示已处理，不再做默认动作（播放语音） */
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onResendClick(EMMessage message);
    }

    private static final long TIME_GAP = 5 * 60 * 1000;

    private final Context context;
    private final List<EMMessage> messages = new ArrayList<>();
    private RowListener rowListener;
    private boolean showUserNick;
    private UIProvider.UserProfileProvider profileProvider;

    public EaseMessageAdapter(Context context) {
        this.context = context;
    }

    public void setMessages(List<? extends EMMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public void setRowListener(RowListener rowListener) {
        this.rowListener = rowListener;
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
    }

    /** 设了之后由它填头像和昵称 */
    public void setProfileProvider(UIProvider.UserProfileProvider profileProvider) {
        this.profileProvider = profileProvider;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.ease_row_message, parent, false);
        final EMMessage message = messages.get(position);
        boolean send = message.direct() == EMMessage.Direct.SEND;

        TextView time = (TextView) row.findViewById(R.id.ease_row_time);
        long previous = position > 0 ? messages.get(position - 1).getMsgTime() : 0;
        if (position == 0 || message.getMsgTime() - previous > TIME_GAP) {
            time.setVisibility(View.VISIBLE);
            time.setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
        } else {
            time.setVisibility(View.GONE);
        }

        ((LinearLayout) row.findViewById(R.id.ease_row_body)).setGravity(send ? Gravity.END : Gravity.START);
        ImageView leftAvatar = (ImageView) row.findViewById(R.id.ease_row_avatar_left);
        ImageView rightAvatar = (ImageView) row.findViewById(R.id.ease_row_avatar_right);
        leftAvatar.setVisibility(send ? View.GONE : View.VISIBLE);
        rightAvatar.setVisibility(send ? View.VISIBLE : View.GONE);
        ImageView avatar = send ? rightAvatar : leftAvatar;
        avatar.setImageResource(R.drawable.ease_default_avatar);

        TextView nick = (TextView) row.findViewById(R.id.ease_row_nick);
        nick.setText(send ? message.getFrom() : message.getUserName());
        nick.setVisibility(showUserNick && !send ? View.VISIBLE : View.GONE);
        if (profileProvider != null && message instanceof Message) {
            profileProvider.setNickAndAvatar(context, (Message) message, avatar, nick);
        }

        View resend = row.findViewById(R.id.ease_row_resend);
        resend.setVisibility(send && message.status() == EMMessage.Status.FAIL ? View.VISIBLE : View.GONE);

        bindContent(row, message);
        bindClicks(row, avatar, resend, message);
        return row;
    }

    private void bindContent(View row, EMMessage message) {
        View bubble = row.findViewById(R.id.ease_row_bubble);
        bubble.setBackgroundResource(message.direct() == EMMessage.Direct.SEND
                ? R.drawable.ease_bubble_send : R.drawable.ease_bubble_receive);
        TextView text = (TextView) row.findViewById(R.id.ease_row_text);
        ImageView image = (ImageView) row.findViewById(R.id.ease_row_image);
        text.setVisibility(View.VISIBLE);
        image.setVisibility(View.GONE);
        switch (message.getType()) {
            case TXT:
                text.setText(EaseSmileUtils.getSmiledText(context, ((EMTextMessageBody) message.getBody()).getMessage()));
                break;
            case IMAGE:
                EMImageMessageBody imageBody = (EMImageMessageBody) message.getBody();
                text.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                File local = imageBody.getLocalUrl() == null ? null : new File(imageBody.getLocalUrl());
                if (local != null && local.exists()) {
                    Glide.with(context).load(local).placeholder(R.drawable.ease_image_placeholder).into(image);
                } else {
                    Glide.with(context).load(imageBody.getRemoteUrl()).placeholder(R.drawable.ease_image_placeholder).into(image);
                }
                break;
            case VOICE:
                text.setText(context.getString(R.string.ease_voice_row, ((EMVoiceMessageBody) message.getBody()).getLength()));
                break;
            case LOCATION:
                text.setText(context.getString(R.string.ease_location_row, ((EMLocationMessageBody) message.getBody()).getAddress()));
                break;
            default:
                text.setText("");
                break;
        }
    }

    private void bindClicks(View row, ImageView avatar, View resend, final EMMessage message) {
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowListener != null) {
                    rowListener.onAvatarClick(message);
                }
            }
        });
        avatar.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (rowListener != null) {
                    rowListener.onAvatarLongClick(message);
                }
                return true;
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowListener != null) {
                    rowListener.onResendClick(message);
                }
            }
        });
        View bubble = row.findViewById(R.id.ease_row_bubble);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowListener != null && rowListener.onBubbleClick(message)) {
                    return;
                }
                if (message.getType() == EMMessage.Type.VOICE) {
                    MediaManager.playSound(((EMVoiceMessageBody) message.getBody()).getLocalUrl(), null);
                }
            }
        });
        bubble.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (rowListener != null) {
                    rowListener.onBubbleLongClick(message);
                }
                return true;
            }
        });
    }
}
