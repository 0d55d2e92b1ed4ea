/*
 * Binds each record's amount, time and type to a row and colors the amount green or red by its
 * sign. setContext must be called before any row is bound, because the colors are read through
 * that context.
 */
package com.jalmetor.blackcard.privilege.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.privilege.bean.TixianBean;

public class TixainAdapter extends BaseQuickAdapter<TixianBean.DataBean,BaseViewHolder> {
    private Context context;
    /**
     * Holds only the amount view of the row bound most recently, since convert overwrites it on
     * every call.
     */
    private TextView textView;

    public TixainAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TixianBean.DataBean item) {

        helper.setText(R.id.tvmessage,item.getT_money());
        helper.setText(R.id.tvmessagetime,item.getT_time());
        helper.setText(R.id.tvtype,item.getT_type());
        textView =(TextView) helper.getView(R.id.tvmessage);
        // Only a leading "+" gives green, as in "+50"; "-20" or "50" give red. An empty amount
        // throws on substring.
        if(item.getT_money().substring(0,1).equals("+")){
            textView.setTextColor(context.getResources().getColor(R.color.green));
        }else {
            textView.setTextColor(context.getResources().getColor(R.color.red));
        }
    }
}
