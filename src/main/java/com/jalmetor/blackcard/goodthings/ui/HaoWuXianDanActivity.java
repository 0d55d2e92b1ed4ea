/*
 * Order confirmation screen with two entry modes, chosen by whether EXTRA_CART is present. From
 * the cart, it lists the serialized rows and posts them as a JSON array to
 * TurnClassUrl.welcart_order. Otherwise it builds one row from the detail page's extras and posts
 * its fields to TurnClassUrl.haowuxiadan. initData requests the default address, which fills only
 * the empty fields. The submitting flag stays set from submit until the order request returns, and
 * success moves to the order center and closes this page.
 */
package com.jalmetor.blackcard.goodthings.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassUrl;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OkGoUtils;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.lzy.okgo.model.HttpParams;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好物下单页：列出要买的商品、收货人和地址（先填默认地址），合计后提交订单。
 * 从详情页“立即购买”来时是一件商品（extras 见 GoodThingsPresenter.toXiaDan），提交到 welorder_add；
 * 从购物车结算来时 EXTRA_CART 带勾选的购物车条目，提交到 welcart_order。
 * 下单成功后去“我的订单”付款。
 */
public class HaoWuXianDanActivity extends MBaseActivity implements OnNetResultListener, View.OnClickListener {

    /**
     * 购物车结算带来的条目，ShoppingCardBean.DataBean 列表的 json
     */
    public static final String EXTRA_CART = "cart";

    /**
     * 请求码：1 默认地址，2 提交订单
     */
    private static final int CODE_ADDRESS = 1;
    private static final int CODE_ORDER = 2;

    private RecyclerView rvGoods;
    private EditText etConsignee;
    private EditText etMobile;
    private EditText etAddress;
    private EditText etRemark;
    private TextView tvKuaidi;
    private TextView tvTotal;
    private TextView tvSubmit;

    /**
     * In single-item mode this always holds exactly one row, which the submit path reads as
     * goods.get(0).
     */
    private List<ShoppingCardBean.DataBean> goods = new ArrayList<>();
    private boolean fromCart;
    /**
     * Only set in single-item mode. In cart mode it stays null, so shipping shows the
     * free-shipping label and nothing is added to the total.
     */
    private String kuaidijia;
    /**
     * Blocks repeat taps while the order post is in flight. Every CODE_ORDER outcome resets it.
     */
    private boolean submitting;

    @Override
    public int setLayout() {
        return R.layout.activity_haowu_xiadan;
    }

    @Override
    protected void initView() {
        setPageTtile("确认订单");
        rvGoods = (RecyclerView) findViewById(R.id.rv_xiadan_goods);
        etConsignee = (EditText) findViewById(R.id.et_consignee);
        etMobile = (EditText) findViewById(R.id.et_mobile);
        etAddress = (EditText) findViewById(R.id.et_address);
        etRemark = (EditText) findViewById(R.id.et_remark);
        tvKuaidi = (TextView) findViewById(R.id.tv_xiadan_kuaidi);
        tvTotal = (TextView) findViewById(R.id.tv_xiadan_total);
        tvSubmit = (TextView) findViewById(R.id.tv_submit_order);
        tvSubmit.setOnClickListener(this);

        String cart = getIntent().getStringExtra(EXTRA_CART);
        // Any cart extra, even an empty array, selects cart mode.
        if (cart != null) {
            fromCart = true;
            List<ShoppingCardBean.DataBean> list = GsonSingle.getGson().fromJson(cart,
                    new TypeToken<List<ShoppingCardBean.DataBean>>() {
                    }.getType());
            if (list != null) {
                goods.addAll(list);
            }
        } else {
            ShoppingCardBean.DataBean bean = new ShoppingCardBean.DataBean();
            bean.setW_id(getIntent().getStringExtra("w_id"));
            bean.setW_name(getIntent().getStringExtra("title"));
            bean.setW_img(getIntent().getStringExtra("url"));
            bean.setW_kind(getIntent().getStringExtra("fenlei"));
            bean.setW_kindid(getIntent().getStringExtra("fenleiid"));
            // In single-item mode the quantity and prices come from string extras exactly as the
            // detail page passed them.
            bean.setW_num(getIntent().getStringExtra("count"));
            bean.setW_price(getIntent().getStringExtra("danjia"));
            bean.setW_o_price(getIntent().getStringExtra("yuanjia"));
            bean.setW_sale(getIntent().getStringExtra("isTejia"));
            goods.add(bean);
            kuaidijia = getIntent().getStringExtra("kuaidijia");
        }

        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        // Scrolling is disabled so the list scrolls with the surrounding page.
        rvGoods.setNestedScrollingEnabled(false);
        GoodsAdapter adapter = new GoodsAdapter(R.layout.item_xiadan_goods);
        rvGoods.setAdapter(adapter);
        adapter.setNewData(goods);

        String kuaidi = getIntent().getStringExtra("kuaidi");
        // A missing, zero or unparsable shipping fee displays as free shipping.
        if (TextUtils.isEmpty(kuaidijia) || parseMoney(kuaidijia).signum() == 0) {
            tvKuaidi.setText((TextUtils.isEmpty(kuaidi) ? "快递" : kuaidi) + "：包邮");
        } else {
            tvKuaidi.setText((TextUtils.isEmpty(kuaidi) ? "快递" : kuaidi) + "：¥" + kuaidijia);
        }
        // The same total() is computed again at submit time and sent as "total".
        tvTotal.setText("合计：¥" + total().toPlainString());
    }

    @Override
    protected void initData() {
        getStateLayout().showSuccessView();
        // The address reply is handled by fillAddress. A failed lookup is silently ignored because
        // the failure callbacks only react to CODE_ORDER.
        OkGoUtils.getInstance().post(TurnClassUrl.getDefaultAddress, CODE_ADDRESS, userParams(), context, this);
    }

    /**
     * 商品金额（单价 × 数量 之和）加运费；详情页来的一件商品用它算好的总价 zongjia
     */
    private BigDecimal total() {
        BigDecimal sum = BigDecimal.ZERO;
        String zongjia = getIntent().getStringExtra("zongjia");
        // In single-item mode a non-empty "zongjia" replaces price × count. For example, zongjia
        // "99" with kuaidijia "10" gives 109.00.
        if (!fromCart && !TextUtils.isEmpty(zongjia)) {
            sum = parseMoney(zongjia);
        } else {
            for (ShoppingCardBean.DataBean bean : goods) {
                // The quantity is parsed as BigDecimal here. For example, "12.5" × "2" adds 25.0,
                // and a missing price or count adds 0.
                sum = sum.add(parseMoney(bean.getW_price()).multiply(parseMoney(bean.getW_num())));
            }
        }
        if (!TextUtils.isEmpty(kuaidijia)) {
            sum = sum.add(parseMoney(kuaidijia));
        }
        // Rounding half-up to 2 places turns 25.0 into "25.00" for both display and submission.
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    @Override
    public void onClick(View v) {
        // Ignores other views and a second tap while an order is pending.
        if (v.getId() != R.id.tv_submit_order || submitting) {
            return;
        }
        String consignee = etConsignee.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        // The remark is optional. The other three fields must be non-blank after trimming.
        if (TextUtils.isEmpty(consignee) || TextUtils.isEmpty(mobile) || TextUtils.isEmpty(address)) {
            showToast("请填写收货人、手机号和地址");
            return;
        }
        HttpParams params = userParams();
        params.put("consignee", consignee);
        params.put("mobile", mobile);
        params.put("address", address);
        params.put("remark", etRemark.getText().toString().trim());
        params.put("total", total().toPlainString());
        String url;
        if (fromCart) {
            // This builds the same [{w_id, w_num, w_kindid}] shape as the cart upload, in list
            // order.
            JSONArray array = new JSONArray();
            try {
                for (ShoppingCardBean.DataBean bean : goods) {
                    JSONObject obj = new JSONObject();
                    obj.put("w_id", bean.getW_id());
                    obj.put("w_num", bean.getW_num());
                    obj.put("w_kindid", bean.getW_kindid());
                    array.put(obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put("data", array.toString());
            url = TurnClassUrl.welcart_order;
        } else {
            ShoppingCardBean.DataBean bean = goods.get(0);
            params.put("w_id", bean.getW_id());
            params.put("w_kindid", bean.getW_kindid());
            params.put("w_num", bean.getW_num());
            params.put("w_price", bean.getW_price());
            url = TurnClassUrl.haowuxiadan;
        }
        // Set only after validation, so a rejected form can be resubmitted immediately.
        submitting = true;
        showLoadingView();
        OkGoUtils.getInstance().post(url, CODE_ORDER, params, context, this);
    }

    /**
     * 每个请求都带当前用户的 uid、token
     */
    private HttpParams userParams() {
        HttpParams params = new HttpParams();
        // Missing preferences send empty strings rather than omitting the keys.
        params.put("uid", SpUtil.getString("uerSp", "uid", ""));
        params.put("token", SpUtil.getString("uerSp", "token", ""));
        return params;
    }

    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        // Returns early so an address reply never clears submitting or hides the loading view.
        if (requestCode == CODE_ADDRESS) {
            fillAddress(result);
            return;
        }
        submitting = false;
        hideLoadingView();
        BaseBean baseBean = GsonSingle.getGson().fromJson(result, BaseBean.class);
        // A null parse or any result other than "1" keeps the user on this page with the form
        // intact.
        if (baseBean == null || !"1".equals(baseBean.getResult())) {
            showToast(baseBean == null ? "下单失败" : baseBean.getMsg());
            return;
        }
        showToast("下单成功，请在我的订单中付款");
        NavigationUtil.getInstance().toNewOrderCenterActivity(this);
        // The page is closed so that back does not return to an already submitted order.
        finish();
    }

    /**
     * 默认地址应答 data 里的 consignee、mobile、address 填到还空着的输入框；没有默认地址时不填
     */
    private void fillAddress(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // A failed or empty address reply leaves the fields as they are.
            if (!"1".equals(json.optString("result"))) {
                return;
            }
            JSONObject data = json.optJSONObject("data");
            if (data == null) {
                return;
            }
            fillIfEmpty(etConsignee, data.optString("consignee"));
            fillIfEmpty(etMobile, data.optString("mobile"));
            fillIfEmpty(etAddress, data.optString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void fillIfEmpty(EditText editText, String value) {
        // Text the user typed before the reply arrived is never overwritten.
        if (editText.getText().length() == 0 && !TextUtils.isEmpty(value)) {
            editText.setText(value);
        }
    }

    @Override
    public void onFailureListener(String errMsg, int requestCode) {
        // Only the order request shows feedback on failure.
        if (requestCode == CODE_ORDER) {
            submitting = false;
            hideLoadingView();
            showToast(errMsg);
        }
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        if (requestCode == CODE_ORDER) {
            submitting = false;
            hideLoadingView();
            showToast("网络不给力");
        }
    }

    private static BigDecimal parseMoney(String s) {
        try {
            // Input is trimmed, so " 5" parses as 5. Null or non-numeric input returns 0.
            return new BigDecimal(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 下单商品的一行：图片、名称、款式、单价、数量
     */
    static class GoodsAdapter extends BaseQuickAdapter<ShoppingCardBean.DataBean, BaseViewHolder> {

        GoodsAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, ShoppingCardBean.DataBean item) {
            GlideManager.getsInstance().loadImageToUrL(mContext, item.getW_img(), (ImageView) helper.getView(R.id.iv_xiadan_img));
            helper.setText(R.id.tv_xiadan_name, item.getW_name());
            helper.setText(R.id.tv_xiadan_kind, item.getW_kind());
            helper.setText(R.id.tv_xiadan_price, "¥" + item.getW_price());
            helper.setText(R.id.tv_xiadan_count, "x" + item.getW_num());
        }
    }
}
