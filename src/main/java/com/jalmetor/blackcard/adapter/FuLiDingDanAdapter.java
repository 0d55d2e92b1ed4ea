/*
 * Binds order rows, one JSONObject each, showing name, time, cost and a status text derived from
 * the numeric state. A tap on a row is forwarded, with its position, to the listener set through
 * setOnItemClickLitener.
 */
package com.jalmetor.blackcard.adapter;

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

public class FuLiDingDanAdapter extends
		RecyclerView.Adapter<FuLiDingDanAdapter.DingDanHolder> {
	private LayoutInflater inflater;
	private ArrayList<JSONObject> list=new ArrayList<JSONObject>();
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
	public FuLiDingDanAdapter(Context context,ArrayList<JSONObject> alldata){
		inflater=LayoutInflater.from(context);
		this.context=context;
		// The caller's list is kept by reference, so later changes to it show after a notify call.
		this.list=alldata;
	}
	public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
	{
		this.mOnItemClickLitener = mOnItemClickLitener;
	}
	@Override
	public DingDanHolder onCreateViewHolder(ViewGroup viewGroup,
			int i) {
		DingDanHolder fuLiHolder = new DingDanHolder(inflater.inflate(
				R.layout.item_dingdanlist, viewGroup, false));
		return fuLiHolder;
	}

	@Override
	public void onBindViewHolder(DingDanHolder fuLiHolder,
			int i) {
		// Stored so the holder's onClick reports the row it currently shows.
		fuLiHolder.position=i;
		// Blanked first because holders are recycled: if a key is missing, getString throws and
		// the fields not yet set stay empty instead of showing an earlier order.
		fuLiHolder.tv_order_zhuangtai.setText("");
		fuLiHolder.tv_order_name.setText("");
		fuLiHolder.tv_order_time.setText("");
		fuLiHolder.tv_order_moneyzheng.setText("");
		try {
			JSONObject jsonObject = list.get(i);
			fuLiHolder.tv_order_name.setText(jsonObject.getString("wo_name"));
			fuLiHolder.tv_order_time.setText(jsonObject.getString("wo_time"));
			fuLiHolder.tv_order_moneyzheng.setText(jsonObject.getString("wo_feiyong"));
			// The state arrives as a string. 0 means awaiting shipment, 1 shipped, 2 refund in
			// progress and 3 refunded.
			int state=Integer.parseInt(jsonObject.getString("state"));
			switch (state) {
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

			// States outside 0 to 3 leave the status text empty.
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public int getItemCount() {
		// A null or empty list gives zero rows.
		return list != null && list.size() > 0 ? list.size() : 0;
	}

	class DingDanHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
		TextView tv_order_zhuangtai,tv_order_name,tv_order_time,tv_order_moneyzheng,tv_order_moneyling;
		private int position;
		public DingDanHolder(View itemView) {
			super(itemView);
			tv_order_zhuangtai = (TextView) itemView.findViewById(R.id.tv_order_zhuangtai);
			tv_order_name = (TextView) itemView.findViewById(R.id.tv_order_name);
			tv_order_time = (TextView) itemView.findViewById(R.id.tv_order_time);
			tv_order_moneyzheng = (TextView) itemView.findViewById(R.id.tv_order_moneyzheng);
			tv_order_moneyling = (TextView) itemView.findViewById(R.id.tv_order_moneyling);
			itemView.setOnClickListener(this);
		}
		@Override
		public void onClick(View view) {
			// Taps are dropped when no listener has been set.
			if (mOnItemClickLitener != null)
			{
				mOnItemClickLitener.onItemClick(view, position);
			}	
		}

	}


}
