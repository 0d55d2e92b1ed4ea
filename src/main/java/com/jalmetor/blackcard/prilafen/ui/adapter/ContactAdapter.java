/*
 * Builds an alphabetically grouped friend list from an IMfruendbean. handleContact sorts friends
 * by the pinyin of their nicknames and puts a letter header row before the first friend of each
 * new letter; first characters outside A–Z share one "#" header. setiMfruendbean is the only call
 * that rebuilds the rows, and rows appear only after it. getScrollPosition lets a side index jump
 * to a header. Contact rows report taps to IMFriendListItemClickListener with code 1 for the row
 * and 2 for the avatar.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.Contact;
import com.jalmetor.blackcard.prilafen.model.IMfruendbean;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.ContactComparator;
import com.jalmetor.blackcard.prilafen.ui.activity.imchat.Utils;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.IMFriendListItemClickListener;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The header letters in the order they were added. They prevent duplicate headers and tell
     * getScrollPosition which letters exist.
     */
    private List<String> characterList = new ArrayList<>();
    private List<String> mContactList;
    /**
     * The flat row list that the RecyclerView shows. Header and contact rows are both Contact
     * objects, told apart by their stored ITEM_TYPE ordinal.
     */
    private List<Contact> resultList;
    private LayoutInflater mLayoutInflater;
    private IMFriendListItemClickListener mListItemClickListener;

    private IMfruendbean iMfruendbean;

    /**
     * Replaces the source data, rebuilds both lists, then notifies. Without the notify call the
     * RecyclerView would keep showing the old rows.
     */
    public void setiMfruendbean(IMfruendbean iMfruendbean) {
        this.iMfruendbean = iMfruendbean;
        handleContact();

        notifyDataSetChanged();
    }

    public ContactAdapter(Context context, IMFriendListItemClickListener imlistener) {
        mContext = context;
        mListItemClickListener = imlistener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * 通讯录列表处理  分类求拼音
     */
    private void handleContact() {
        mContactList = new ArrayList<>();
        // On empty data the old rows and letters are cleared. Before any data, resultList is null and
        // the list shows zero rows.
        if (iMfruendbean.getData() == null || iMfruendbean.getData().size() == 0) {
            resultList = new ArrayList<>();
            characterList = new ArrayList<>();
            return;
        }
        // The friends are sorted by the pinyin key of their nicknames, so that each row takes its
        // name, uid and avatar from the same friend (equal nicknames stay two rows).
        final List<IMfruendbean.DataBean> friends = new ArrayList<>(iMfruendbean.getData());
        Collections.sort(friends, new Comparator<IMfruendbean.DataBean>() {
            @Override
            public int compare(IMfruendbean.DataBean a, IMfruendbean.DataBean b) {
                return new ContactComparator().compare(Utils.getPingYin(a.getNickname()), Utils.getPingYin(b.getNickname()));
            }
        });
        for (IMfruendbean.DataBean friend : friends) {
            mContactList.add(Utils.getPingYin(friend.getNickname()));
        }
        //生成列表数据
        resultList = new ArrayList<>();
        characterList = new ArrayList<>();
        for (int i = 0; i < mContactList.size(); i++) {
            String key = mContactList.get(i);
            // Only the first character of the pinyin key picks the group. Locale.ENGLISH keeps
            // upper-casing independent of the device locale.
            String character = key.charAt(0) + "";
            character = character.toUpperCase(Locale.ENGLISH);
            if (!characterList.contains(character)) {
                // A one-character String's hashCode equals that character's code, so this tests
                // 'A' to 'Z'. For example, "zhang" gives "Z" and gets its own header, while "1abc"
                // gives "1" and falls under "#".
                if (character.hashCode() >= "A".hashCode() && character.hashCode() <= "Z".hashCode()) {
                    characterList.add(character);
                    // The header row also carries the first friend's uid and avatar, but only its
                    // name is bound.
                    resultList.add(new Contact(character, ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), friends.get(i).getUser_id(), friends.get(i).getAvatar()));
                } else {
                    if (!characterList.contains("#")) {
                        characterList.add("#");
                        resultList.add(new Contact("#", ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal(), friends.get(i).getUser_id(), friends.get(i).getAvatar()));
                    }
                }
            }
            // Every friend gets exactly one contact row, placed after any header added for it.
            resultList.add(new Contact(friends.get(i).getNickname(), ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), friends.get(i).getUser_id(), friends.get(i).getAvatar()));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types are the ITEM_TYPE ordinals stored in each Contact, so 0 inflates a header and
        // anything else a contact row.
        if (viewType == ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()) {
            return new CharacterHolder(mLayoutInflater.inflate(R.layout.item_character, parent, false));
        } else {
            return new ContactHolder(mLayoutInflater.inflate(R.layout.item_contact, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof CharacterHolder) {
            ((CharacterHolder) holder).mTextView.setText(resultList.get(position).getmName());


        } else if (holder instanceof ContactHolder) {

            ((ContactHolder) holder).mTextView.setText(resultList.get(position).getmName());

            GlideManager.getsInstance().loadImageToUrLHead(mContext, resultList.get(position).getmImage(),((ContactHolder) holder).circleImageView);
            ((ContactHolder) holder).lay_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // A row tap reports the contact's uid, nickname and 1; the avatar listener
                    // below reports 2. Nothing happens when no listener was given.
                    if (mListItemClickListener != null) {

                        mListItemClickListener.onItemClick(resultList.get(position).getUid(), resultList.get(position).getmName(), 1);
                    }
                }
            });
            ((ContactHolder) holder).circleImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (mListItemClickListener != null) {

                        mListItemClickListener.onItemClick(resultList.get(position).getUid(), resultList.get(position).getmName(), 2);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        return resultList.get(position).getmType();
    }

    @Override
    public int getItemCount() {
        return resultList == null ? 0 : resultList.size();
    }

    /**
     * 显示指定数据第一次出现时在列表中的位置
     */
    public int getScrollPosition(String character) {
        // This is a linear search for the first row whose name equals the letter. It returns -1
        // when that letter has no header. The header is inserted before its group, so it is found
        // before any contact with the same text.
        if (characterList.contains(character)) {//character是我们需要显示的字符串
            for (int i = 0; i < resultList.size(); i++) {
                if (resultList.get(i).getmName().equals(character)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 字符view
     */
    public class CharacterHolder extends RecyclerView.ViewHolder {
        TextView mTextView;

        CharacterHolder(View view) {
            super(view);
            mTextView = view.findViewById(R.id.character);
        }
    }

    /**
     * 联系人
     */
    public class ContactHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        RelativeLayout lay_item;
        CircleImageView circleImageView;

        ContactHolder(View view) {
            super(view);
            lay_item = view.findViewById(R.id.lay_item);
            mTextView = view.findViewById(R.id.contact_name);
            circleImageView=view.findViewById(R.id.imageHead);
        }
    }

    /**
     * Rows store these constants by ordinal(), so their order fixes the view-type ints (CHARACTER
     * 0, CONTACT 1).
     */
    public enum ITEM_TYPE {
        /**
         * 字符
         */
        ITEM_TYPE_CHARACTER,
        /**
         * 联系人
         */
        ITEM_TYPE_CONTACT
    }
}
