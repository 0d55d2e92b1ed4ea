// Stand-in for the IM / help-desk SDK (not served by any registry): the EaseUI emoji panel (a grid of emoji).
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.helpdesk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板（布局 ease_layout_emojicon_menu）：各组表情依次排在一个格子里，最后一格是删除键。
 */
public class EaseEmojiconMenu extends EaseEmojiconMenuBase {

    private final List<EaseEmojicon> emojicons = new ArrayList<>();

    public EaseEmojiconMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 放进各组的表情 */
    public void init(List<EaseEmojiconGroupEntity> groupEntities) {
        // This stub flattens every group into one grid with a single delete cell at the end,
        // unlike the library's emoji panel, which shows each group on its own swipeable pages with
        // a tab bar for switching groups.
        emojicons.clear();
        for (EaseEmojiconGroupEntity group : groupEntities) {
            emojicons.addAll(group.getEmojiconList());
        }
        GridView grid = (GridView) findViewById(R.id.ease_emojicon_grid);
        grid.setAdapter(new GridAdapter());
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                if (position < emojicons.size()) {
                    listener.onExpressionClicked(emojicons.get(position));
                } else {
                    listener.onDeleteImageClicked();
                }
            }
        });
    }

    /** 表情格子，多出的一格是删除键 */
    private class GridAdapter extends BaseAdapter {

        private final int cell = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());

        @Override
        public int getCount() {
            return emojicons.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position < emojicons.size() ? emojicons.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < emojicons.size() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == emojicons.size()) {
                TextView delete = convertView != null ? (TextView) convertView : new TextView(getContext());
                delete.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                delete.setGravity(Gravity.CENTER);
                delete.setText(R.string.ease_emoji_delete);
                return delete;
            }
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
            image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            image.setImageResource(emojicons.get(position).getIcon());
            return image;
        }
    }
}
