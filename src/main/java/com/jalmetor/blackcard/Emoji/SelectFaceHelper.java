/*
 * Builds the face panel once, in the constructor: an 8-column GridView whose adapter shows each
 * code point from FIRST_FACE to LAST_FACE as text, plus one trailing delete cell. The grid is
 * attached to toolView and fills it. Clicks go to the listener stored by setFaceOpreateListener,
 * and the position alone decides whether the cell is a face, with code point FIRST_FACE plus the
 * position, or the delete cell.
 */
package com.jalmetor.blackcard.Emoji;

import android.content.Context;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 表情面板：在 toolView（一个 ViewGroup）里放一个表情格子，最后一格是删除。
 * 选中表情回调 onFaceSelected（编码 "[1f604]" 带表情图），点删除回调 onFaceDeleted
 */
public class SelectFaceHelper {
    private static final int COLUMNS = 8;
    private Context context;
    private OnFaceOprateListener listener;

    public interface OnFaceOprateListener {
        void onFaceSelected(SpannableString spanEmojiStr);

        void onFaceDeleted();
    }

    /**
     * toolView must actually be a ViewGroup; any other View makes the cast at the end of the
     * constructor throw ClassCastException.
     */
    public SelectFaceHelper(Context context, View toolView) {
        this.context = context;
        GridView gridView = new GridView(context);
        gridView.setNumColumns(COLUMNS);
        gridView.setGravity(Gravity.CENTER);
        gridView.setAdapter(new FaceAdapter());
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until a listener is set, clicks do nothing.
                if (listener == null) {
                    return;
                }
                // faceCount() is 80 (0x1F64F - 0x1F600 + 1), so positions 0 to 79 are faces and
                // position 80 is delete; position 4 gives 0x1F604.
                if (position == faceCount()) {
                    listener.onFaceDeleted();
                } else {
                    listener.onFaceSelected(ParseEmojiMsgUtil.faceSpan(SelectFaceHelper.this.context,
                            EmojiParser.FIRST_FACE + position));
                }
            }
        });
        ((ViewGroup) toolView).addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        this.listener = listener;
    }

    private static int faceCount() {
        return EmojiParser.LAST_FACE - EmojiParser.FIRST_FACE + 1;
    }

    private class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // 表情 + 删除
            return faceCount() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // When convertView is given, it is a TextView this adapter made earlier, so it is
            // reused after the cast.
            TextView textView = convertView == null ? new TextView(context) : (TextView) convertView;
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(24);
            // The padding is in pixels, while setTextSize(24) is in sp.
            textView.setPadding(0, 12, 0, 12);
            if (position == faceCount()) {
                // The delete cell shows a fixed glyph instead of a face.
                textView.setText("\u232B");
            } else {
                textView.setText(new String(Character.toChars(EmojiParser.FIRST_FACE + position)));
            }
            return textView;
        }
    }
}
