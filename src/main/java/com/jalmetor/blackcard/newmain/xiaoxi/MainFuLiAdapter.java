/*
 * Turns a list of JSON objects into RecyclerView rows, each with an image, title, status text,
 * optional promotion label, subtitle, price with unit and a struck-through original price. The
 * adapter keeps the caller's list itself rather than a copy, and it inflates each row against its
 * parent. Taps are not acted on here. Each holder records its bound index and forwards the tap
 * with that index to the OnItemClickLitener the owner sets.
 */
package com.jalmetor.blackcard.newmain.xiaoxi;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;
import com.jalmetor.blackcard.view.imageview.ZqNetWorkImageView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

//首页的福利Adapter
public class MainFuLiAdapter extends RecyclerView.Adapter<MainFuLiAdapter.FuLiHolder> {

    /**
     * Built once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    private ArrayList<JSONObject> list = new ArrayList<>();

    public MainFuLiAdapter(Context context,ArrayList<JSONObject> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    //设置onItemClickListener的setter方法，以便让外部调用
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Inflating into viewGroup with attachToRoot false applies the row layout's own size
     * attributes, while RecyclerView itself adds the view.
     */
    @Override
    public FuLiHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        //创建ItemView并设置点击事件
        return new FuLiHolder(inflater.inflate(R.layout.item_fuliadapters, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(FuLiHolder fuLiHolder, int i) {
        // Stored for FuLiHolder.onClick, which reports this index to the listener.
        fuLiHolder.position = i;
        // Every value is read with getString, so a row missing any key throws at that read, and
        // every setter after it is skipped, leaving those views as a recycled holder last showed
        // them.
        try {
            fuLiHolder.fuli_image.setDefaultImageID(R.drawable.head_portrait2);
            fuLiHolder.fuli_image.setTag(list.get(i).getString("w_pic"));
            if (list.get(i).getString("w_pic").equals(fuLiHolder.fuli_image.getTag())) {
                fuLiHolder.fuli_image.setImageUrlFull(list.get(i).getString("w_pic"), R.drawable.head_portrait2);
            } else {
                fuLiHolder.fuli_image.setImageUrlFull((String) fuLiHolder.fuli_image.getTag(), R.drawable.head_portrait2);
            }
            fuLiHolder.fuli_title.setText(list.get(i).getString("w_title"));
            // open picks the status text: "0" is in progress, "1" is ended and "2" is starting
            // soon; any other value leaves the view's text untouched.
            if (list.get(i).getString("open").equals("0")) {
                fuLiHolder.fuli_state.setText("进行中");
            } else if (list.get(i).getString("open").equals("1")) {
                fuLiHolder.fuli_state.setText("已结束");
            } else if (list.get(i).getString("open").equals("2")) {
                fuLiHolder.fuli_state.setText("即将开始");
            }
            // Made visible first so that a recycled row, hidden earlier for an empty cuxiao, shows
            // its label again when this row has one.
            fuLiHolder.fuli_shouwu.setVisibility(View.VISIBLE);

            if (!list.get(i).getString("cuxiao").equals("")) {
                fuLiHolder.fuli_shouwu.setText(list.get(i).getString("cuxiao"));
            } else {
                fuLiHolder.fuli_shouwu.setVisibility(View.GONE);
            }
            fuLiHolder.fuli_futitle.setText(list.get(i).getString("w_title2"));
            fuLiHolder.fuli_xianjian.setText(list.get(i).getString("w_jiage"));

            fuLiHolder.fuli_danwei.setText(list.get(i).getString("danwei"));

            // ORing the strike-through flag keeps the view's other paint flags and changes nothing
            // when a recycled view already has it.
            fuLiHolder.fuli_yuanjia.setText(list.get(i).getString("w_yuanjia"));

            //设置删除线
            fuLiHolder.fuli_yuanjia.setPaintFlags(fuLiHolder.fuli_yuanjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null list counts as empty.
     */
    @Override
    public int getItemCount() {
        //获得RecyclerView的内容数量
        if (list != null && list.size() > 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    //定义内部类ViewHolder，持有ItemView的引用
    class FuLiHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;
        private ZqNetWorkImageView fuli_image;
        private TextView fuli_state;
        private TextView fuli_title;
        private TextView fuli_shouwu;
        private TextView fuli_futitle;
        private TextView fuli_xianjian;
        private TextView fuli_danwei;
        private TextView fuli_yuanjia;
        private Button fuli_chakanxiangqing;


        public FuLiHolder(View itemView) {
            super(itemView);
            fuli_image = (ZqNetWorkImageView) itemView.findViewById(R.id.fuli_image);
            fuli_state = (TextView) itemView.findViewById(R.id.fuli_state);
            fuli_title = (TextView) itemView.findViewById(R.id.fuli_title);
            fuli_shouwu = (TextView) itemView.findViewById(R.id.fuli_shouwu);
            fuli_futitle = (TextView) itemView.findViewById(R.id.fuli_futitle);
            fuli_xianjian = (TextView) itemView.findViewById(R.id.fuli_xianjian);
            fuli_danwei = (TextView) itemView.findViewById(R.id.fuli_danwei);
            fuli_yuanjia = (TextView) itemView.findViewById(R.id.fuli_yuanjia);
            fuli_chakanxiangqing = (Button) itemView.findViewById(R.id.fuli_chakanxiangqing);

            // The whole row is the click target and is handled by this holder's onClick.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Taps made before setOnItemClickLitener is called, or after it is set to null, are
            // ignored.
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, position);
            }
        }
    }
}
