// Stand-in for the IM / help-desk SDK (not served by any registry): the emoji / voice panel of the help-desk chat.
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.easeui.emojicon.EmojiconMenuBase;
import com.hyphenate.helpdesk.emojicon.Emojicon;

import java.util.Arrays;
import java.util.Collections;

/**
 * 客服聊天的输入面板：表情面板（biaoqing）或按住说话（shViod），二者择一显示。
 * 小表情和删除键交给 EaseEmojiconMenuListener，大表情和录好的语音交给 ChatInputMenuListener。
 * 面板不含输入框，文字由页面自己的输入框发出。
 */
public class EaseChatInputMenu extends LinearLayout {

    public interface ChatInputMenuListener {

        /** 发文字（本面板没有输入框，不回调） */
        void onSendMessage(String content);

        /** 点了大表情 */
        void onBigExpressionClicked(Emojicon emojicon);

        /** 录好一段语音，seconds 为时长 */
        void onRecorderCompleted(float seconds, String filePath);
    }

    private EaseEmojiconMenu emojiconMenu;
    private RecorderMenu recorderMenu;
    private ChatInputMenuListener chatInputMenuListener;
    private EmojiconMenuBase.EaseEmojiconMenuListener emojiconMenuListener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** 建好表情面板（内置表情）和录音键，先显示表情面板 */
    public void init() {
        removeAllViews();
        emojiconMenu = (EaseEmojiconMenu) LayoutInflater.from(getContext())
                .inflate(R.layout.ease_layout_emojicon_menu, this, false);
        emojiconMenu.init(Collections.singletonList(new EaseEmojiconGroupEntity(R.drawable.ee_1,
                Arrays.asList(EaseDefaultEmojiconDatas.getData()))));
        emojiconMenu.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                if (emojicon.getType() == EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (chatInputMenuListener != null) {
                        chatInputMenuListener.onBigExpressionClicked(
                                new Emojicon(emojicon.getIcon(), emojicon.getEmojiText(), Emojicon.Type.BIG_EXPRESSION));
                    }
                } else if (emojiconMenuListener != null) {
                    emojiconMenuListener.onExpressionClicked(new Emojicon(emojicon.getIcon(), emojicon.getEmojiText()));
                }
            }

            @Override
            public void onDeleteImageClicked() {
                if (emojiconMenuListener != null) {
                    emojiconMenuListener.onDeleteImageClicked();
                }
            }
        });
        addView(emojiconMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        recorderMenu = new RecorderMenu(getContext());
        recorderMenu.setAudioFinishRecorderListener(new RecorderMenu.AudioFinishRecorderListener() {
            @Override
            public void onFinish(float seconds, String filePath) {
                if (chatInputMenuListener != null) {
                    chatInputMenuListener.onRecorderCompleted(seconds, filePath);
                }
            }
        });
        addView(recorderMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        biaoqing();
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.chatInputMenuListener = listener;
    }

    public void setEaseEmojiconMenuListener(EmojiconMenuBase.EaseEmojiconMenuListener listener) {
        this.emojiconMenuListener = listener;
    }

    /** 显示表情面板 */
    public void biaoqing() {
        emojiconMenu.setVisibility(View.VISIBLE);
        recorderMenu.setVisibility(View.GONE);
    }

    /** 显示按住说话 */
    public void shViod() {
        emojiconMenu.setVisibility(View.GONE);
        recorderMenu.setVisibility(View.VISIBLE);
    }

    /** 正在录音 */
    public boolean isVoiceRecording() {
        return recorderMenu != null && recorderMenu.isRecording();
    }
}
