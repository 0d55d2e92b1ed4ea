/*
 * Lets the user pick a withdrawal method from a fixed list of bank names. `init` copies each entry
 * of `bank` into `list` as a map with key "bank", in array order, and `MyAdapter` shows one row
 * per map. Tapping row i returns `bank[i]` under the extra "bank" with result code 10 and closes
 * the screen. The back image closes it without setting a result.
 */
package com.jalmetor.blackcard.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetor.blackcard.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择提现方式
 */
public class TxfsActivity extends Activity {
  List<Map<String, String>> list;
  private ImageView txfsback;
  private ListView lvshow;
  private Context mContext;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_txfs);
    mContext=this;
    list=new ArrayList<Map<String, String>>();
    txfsback= (ImageView) findViewById(R.id.txfsback);
    lvshow= (ListView) findViewById(R.id.lvshow);
    txfsback.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    // `list` is filled before the adapter is attached, so the first layout sees every entry.
    init();
    lvshow.setAdapter(new MyAdapter());
    lvshow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent=new Intent();
        // Row position i matches `bank` index i because `init` adds the maps in array order.
        intent.putExtra("bank", bank[i]);
        setResult(10,intent);
        finish();
      }
    });
  }
  @Override
  protected void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("TxfsActivity");	//统计页面
    MobclickAgent.onResume(this);		//统计时长
  }
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("TxfsActivity");
    MobclickAgent.onPause(this);
  }

  class MyAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      return list.size();
    }

    @Override
    public Object getItem(int i) {
      // Returns the position itself rather than the row's map.
      return i;
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

      ViewHolder holder;
      // A recycled row reuses the `ViewHolder` stored in its tag instead of looking up the view
      // again.
      if (convertView == null) {
        convertView = getLayoutInflater().inflate(R.layout.message_item, null);
        holder = new ViewHolder();
        holder.tvmessage = (TextView) convertView.findViewById(R.id.tvmessage);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }
      holder.tvmessage.setText(list.get(position).get("bank"));
      return convertView;
    }

    class ViewHolder {
      TextView tvmessage;
    }
  }
  /**
   * The array order fixes both the order of the rows and the value returned for each row.
   */
  String[] bank={"支付宝","工商银行","农业银行", "招商银行","交通银行","建设银行","中国银行", "邮政储蓄","光大银行","中信银行","华夏银行","兴业银行","广发银行","大连银行","其他银行"};
  public  void init(){
    for(int i=0;i<bank.length;i++){
      Map<String, String> map=new HashMap<String, String>();
      map.put("bank",bank[i]);
      list.add(map);

    }
  }
}
