/*
 * Binds a list of order JSON objects to RecyclerView rows. onCreateViewHolder inflates
 * item_dingdanlist, and onBindViewHolder copies the name, time, fee and a state label into the
 * holder and records the bound position. The holder's click then reports that position to the
 * listener set through setOnItemClickLitener. The adapter keeps the caller's list reference, so
 * changes the caller makes to that list show up once the adapter is notified.
 */
package com.jalmetor.blackcard.dingdan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.interfaces.OnItemClickLitener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 福利订单的adapter
 *
 */
public class FuLiDingDanAdapter extends RecyclerView.Adapter<FuLiDingDanAdapter.DingDanHolder>{
	
	private Context context;
	private OnItemClickLitener mOnItemClickLitener;
	private ArrayList<JSONObject> list  = new ArrayList<>();
	private LayoutInflater inflater;
	public FuLiDingDanAdapter(Context context,ArrayList<JSONObject> list){
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Replaces the empty default list with the caller's; passing null makes getItemCount
		// return 0.
		this.list = list;
	}
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	@Override
	public FuLiDingDanAdapter.DingDanHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new DingDanHolder(inflater.inflate(R.layout.item_dingdanlist, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(FuLiDingDanAdapter.DingDanHolder fuLiHolder, int position) {
		// Stored so the holder's click can report which row was tapped. It is refreshed on each
		// bind because holders are recycled.
		fuLiHolder.position = position;
		try {
			JSONObject data = list.get(position);
			fuLiHolder.tv_order_name.setText(data.getString("wo_name"));
			fuLiHolder.tv_order_time.setText(data.getString("wo_time"));
			fuLiHolder.tv_order_moneyzheng.setText(data.getString("wo_feiyong"));
			int type = Integer.parseInt(data.getString("state"));
			// Uses the same state codes as the detail screen. Any other value leaves the label a
			// recycled row already had.
			switch (type) {
			case 0:
				fuLiHolder.tv_order_zhuangtai.setText("待发货");
				break;
			case 1:
				fuLiHolder.tv_order_zhuangtai.setText("已发货");
				break;
			case 2:
				fuLiHolder.tv_order_zhuangtai.setText("退款中");
				break;
			case 3:
				fuLiHolder.tv_order_zhuangtai.setText("已退款");
				break;
			}
			
		} catch (JSONException e) {
			// A missing key stops binding at that point: earlier fields keep their new values and
			// later ones keep their old text.
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		return (list != null && list.size()>0) ? list.size() : 0;
	}
	
	class DingDanHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		/**
		 * Position from the last bind, read in onClick.
		 */
		private int position;
		TextView tv_order_zhuangtai,tv_order_name,tv_order_time,tv_order_moneyzheng,tv_order_moneyling;
		public DingDanHolder(View view) {
			super(view);
			tv_order_zhuangtai = (TextView) view.findViewById(R.id.tv_order_zhuangtai);
			tv_order_name = (TextView) view.findViewById(R.id.tv_order_name);
			tv_order_time = (TextView) view.findViewById(R.id.tv_order_time);
			tv_order_moneyzheng = (TextView) view.findViewById(R.id.tv_order_moneyzheng);
			tv_order_moneyling = (TextView) view.findViewById(R.id.tv_order_moneyling);
			
			view.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// A click that comes before any listener is set is dropped.
			if(mOnItemClickLitener != null)
				mOnItemClickLitener.onItemClick(v, position);
		}
		
	}

}
