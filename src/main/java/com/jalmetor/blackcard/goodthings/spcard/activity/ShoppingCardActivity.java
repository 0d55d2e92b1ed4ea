/*
 * Cart screen built on the server copy of the cart. initData fetches it, and onSuccessfulListener
 * replaces cartList and then calls showCart, which redraws the list and totals. Each quantity
 * change or delete edits cartList in place, rewrites the whole local goods table, uploads the full
 * cart, and calls showCart. Checked rows live only in CartAdapter.selectedKeys and are pruned
 * after every fetch. Settle serializes the checked rows into HaoWuXianDanActivity.EXTRA_CART.
 */
package com.jalmetor.blackcard.goodthings.spcard.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBean;
import com.jalmetor.blackcard.base.newbase.MBaseActivity;
import com.jalmetor.blackcard.db.bean.GoodthingsBean;
import com.jalmetor.blackcard.db.dao.GoodThingsDao;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBaseBean;
import com.jalmetor.blackcard.goodthings.bean.ShoppingCardBean;
import com.jalmetor.blackcard.goodthings.ui.HaoWuXianDanActivity;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.publisher.ShoppingCartPublisher;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车：列出服务器上的购物车（welcart），可勾选、改数量、删除；每次改动把整个购物车传回（welcart_add）
 * 并同步到本地购物车表。结算把勾选的商品带到下单页。
 */
public class ShoppingCardActivity extends MBaseActivity implements OnNetResultListener, View.OnClickListener {

    /**
     * 请求码：1 取购物车，2 上传整个购物车
     */
    private static final int CODE_CART = 1;
    private static final int CODE_UPLOAD = 2;

    private RecyclerView rvShoppingCard;
    private CheckBox cbAll;
    private TextView tvTotal;
    private TextView tvSettle;
    private TextView tvEmpty;

    private CartAdapter cartAdapter;
    /**
     * The single source of truth for the rows. The adapter is given this same list by showCart,
     * and uploadCart serializes it in order.
     */
    private List<ShoppingCardBean.DataBean> cartList = new ArrayList<>();

    @Override
    public int setLayout() {
        return R.layout.activity_shopping_card;
    }

    @Override
    protected void initView() {
        setPageTtile("购物车");
        rvShoppingCard = (RecyclerView) findViewById(R.id.rv_shopping_card);
        cbAll = (CheckBox) findViewById(R.id.cb_all);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvSettle = (TextView) findViewById(R.id.tv_settle);
        tvEmpty = (TextView) findViewById(R.id.tv_cart_empty);

        rvShoppingCard.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CartAdapter(R.layout.item_shopping_card);
        rvShoppingCard.setAdapter(cartAdapter);
        // Every row control is routed through onCartChildClick using the adapter position, which
        // indexes cartList directly.
        cartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onCartChildClick(view.getId(), position);
            }
        });
        cbAll.setOnClickListener(this);
        tvSettle.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getStateLayout().showLoadingView();
        // The reply arrives in onSuccessfulListener with CODE_CART. Until then the loading view
        // covers the screen.
        TurnClassHttp.getWelcartDate(CODE_CART, context, this);
    }

    private void onCartChildClick(int viewId, int position) {
        ShoppingCardBean.DataBean item = cartList.get(position);
        // A missing or non-numeric quantity reads as 0. With 0, minus is ignored, and plus sets it
        // to "1".
        int num = parseInt(item.getW_num());
        switch (viewId) {
            case R.id.cb_cart_item:
                // This only flips the checked state. Nothing is uploaded, but showCart still
                // recomputes the total.
                cartAdapter.toggle(item);
                break;
            case R.id.iv_cart_minus:
                // 数量最少为 1，再减用删除
                if (num <= 1) {
                    // Returns before showCart, so the screen is not redrawn and nothing is
                    // uploaded.
                    return;
                }
                item.setW_num(String.valueOf(num - 1));
                uploadCart();
                break;
            case R.id.iv_cart_plus:
                // There is no upper bound here. The new count goes straight into the uploaded
                // cart.
                item.setW_num(String.valueOf(num + 1));
                uploadCart();
                break;
            case R.id.tv_cart_delete:
                // The selection key is dropped before the row leaves the list. Otherwise, if the
                // same product and spec were added again later, it would reappear already checked.
                cartAdapter.unselect(item);
                cartList.remove(position);
                uploadCart();
                break;
            default:
                // Clicks on other views do not reach showCart.
                return;
        }
        showCart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                // By the time the click arrives, isChecked already holds the box's new state, so
                // tapping an unchecked box selects every row.
                cartAdapter.selectAll(cbAll.isChecked());
                showCart();
                break;
            case R.id.tv_settle:
                List<ShoppingCardBean.DataBean> selected = cartAdapter.getSelected();
                if (selected.isEmpty()) {
                    showToast("请选择要结算的商品");
                    return;
                }
                Intent intent = new Intent(this, HaoWuXianDanActivity.class);
                // Only the checked rows are sent, in list order, as a JSON array of DataBean that
                // the order page reads back with a TypeToken.
                intent.putExtra(HaoWuXianDanActivity.EXTRA_CART, GsonSingle.getGson().toJson(selected));
                startActivity(intent);
                break;
        }
    }

    /**
     * 刷新列表、合计、全选框和空购物车提示，并把条数发给购物车角标
     */
    private void showCart() {
        // Because the adapter gets cartList itself, its getData(), which selectAll and getSelected
        // use, is always the current cart.
        cartAdapter.setNewData(cartList);
        tvEmpty.setVisibility(cartList.isEmpty() ? View.VISIBLE : View.GONE);
        List<ShoppingCardBean.DataBean> selected = cartAdapter.getSelected();
        BigDecimal total = BigDecimal.ZERO;
        for (ShoppingCardBean.DataBean bean : selected) {
            // Sums price × quantity over the checked rows only. For example, "12.50"×"3" plus
            // "8"×"1" gives 45.50. An unparsable price or quantity contributes 0.
            total = total.add(parseMoney(bean.getW_price()).multiply(new BigDecimal(parseInt(bean.getW_num()))));
        }
        // Rounded half-up to 2 places, so 45.5 shows as "45.50".
        tvTotal.setText("合计：¥" + total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        tvSettle.setText("结算(" + selected.size() + ")");
        // An empty cart never shows select-all as checked, even though 0 == 0.
        cbAll.setChecked(!cartList.isEmpty() && selected.size() == cartList.size());
        // The badge gets the row count, not the sum of quantities.
        ShoppingCartPublisher.getInstance().post(cartList.size());
    }

    /**
     * 整个购物车写回本地表并上传，格式与详情页加购物车相同：[{w_id, w_num, w_kindid}]
     */
    private void uploadCart() {
        GoodThingsDao dao = GoodThingsDao.getsInstance(this);
        // The local table is cleared first and then refilled from cartList, so it mirrors the cart
        // even when rows were deleted. This happens before the upload is sent.
        dao.deleteAll();
        JSONArray array = new JSONArray();
        try {
            for (ShoppingCardBean.DataBean bean : cartList) {
                GoodthingsBean row = new GoodthingsBean();
                row.setwId(bean.getW_id());
                // No separator here, unlike CartAdapter.key.
                row.setTingsId(bean.getW_id() + bean.getW_kindid());
                row.setTingsName(bean.getW_name());
                row.setTingsCount(bean.getW_num());
                row.setTingsType(bean.getW_sale());
                row.setTingsPrice(bean.getW_price());
                row.setTingsYuanjia(bean.getW_o_price());
                row.setImageurl(bean.getW_img());
                // Every rewritten row starts with isChoice and isPay set to "0". The checkbox
                // state is not copied into the table.
                row.setIsChoice("0");
                row.setIsPay("0");
                row.setTingsKind(bean.getW_kind());
                row.setTingsKindId(bean.getW_kindid());
                dao.add(row);

                JSONObject obj = new JSONObject();
                obj.put("w_id", bean.getW_id());
                obj.put("w_num", bean.getW_num());
                obj.put("w_kindid", bean.getW_kindid());
                array.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole cart is sent, not just the changed row. The reply only produces a toast on
        // failure.
        TurnClassHttp.addWelcart(array.toString(), CODE_UPLOAD, context, this);
    }

    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        // This runs for both request codes. It clears the loading view that initData shows.
        getStateLayout().showSuccessView();
        BaseBean baseBean = GsonSingle.getGson().fromJson(result, BaseBean.class);
        if (baseBean == null || !"1".equals(baseBean.getResult())) {
            showToast(baseBean == null ? "" : baseBean.getMsg());
            return;
        }
        if (requestCode == CODE_CART) {
            // A fresh list replaces the old one, so a failed upload followed by a refetch shows
            // the server copy.
            cartList = new ArrayList<>();
            // 购物车为空时 data 是空串，先用基础应答判断再按列表解析
            ShoppingCardBaseBean baseCard = GsonSingle.getGson().fromJson(result, ShoppingCardBaseBean.class);
            // getData() here is the Gson-mapped Object, so equals("") is true only for an empty
            // JSON string.
            if (baseCard.getData() != null && !baseCard.getData().equals("")) {
                ShoppingCardBean cardBean = GsonSingle.getGson().fromJson(result, ShoppingCardBean.class);
                if (cardBean.getData() != null) {
                    cartList.addAll(cardBean.getData());
                }
            }
            // This must run before showCart. Otherwise keys of rows the server no longer has would
            // stay selected and keep the select-all state wrong.
            cartAdapter.retain(cartList);
            showCart();
        }
    }

    @Override
    public void onFailureListener(String errMsg, int requestCode) {
        getStateLayout().showSuccessView();
        showToast(errMsg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        if (requestCode == CODE_CART) {
            // Only the initial fetch swaps to the no-network page. A failed upload just toasts,
            // and by then the local table and the screen already show the edit.
            getStateLayout().showNoNetWokView();
        } else {
            showToast("网络不给力");
        }
    }

    /**
     * Null or non-numeric input returns 0 instead of throwing.
     */
    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The string is not trimmed, so " 5" fails to parse and counts as 0.
     */
    private static BigDecimal parseMoney(String s) {
        try {
            return new BigDecimal(s);
        } catch (NumberFormatException | NullPointerException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 购物车的一行：勾选、图片、名称、款式、单价、数量加减和删除；勾选状态按 w_id + w_kindid 记
     */
    static class CartAdapter extends BaseQuickAdapter<ShoppingCardBean.DataBean, BaseViewHolder> {

        /**
         * Checked rows are remembered by key rather than by position or object. The set therefore
         * survives a refetch that creates new DataBean objects.
         */
        private Set<String> selectedKeys = new HashSet<>();

        CartAdapter(int layoutResId) {
            super(layoutResId);
        }

        private static String key(ShoppingCardBean.DataBean bean) {
            return bean.getW_id() + "_" + bean.getW_kindid();
        }

        void toggle(ShoppingCardBean.DataBean bean) {
            // remove returns false when the key was absent, and only then is it added. The result
            // is one toggle per call.
            if (!selectedKeys.remove(key(bean))) {
                selectedKeys.add(key(bean));
            }
        }

        void unselect(ShoppingCardBean.DataBean bean) {
            selectedKeys.remove(key(bean));
        }

        void selectAll(boolean all) {
            // Clearing first means selectAll(false) unchecks every row.
            selectedKeys.clear();
            if (all) {
                for (ShoppingCardBean.DataBean bean : getData()) {
                    selectedKeys.add(key(bean));
                }
            }
        }

        /**
         * 只保留仍在购物车里的勾选
         */
        void retain(List<ShoppingCardBean.DataBean> list) {
            Set<String> keys = new HashSet<>();
            for (ShoppingCardBean.DataBean bean : list) {
                keys.add(key(bean));
            }
            // Example: selected {"7_1","9_2"} with a new cart holding only 7/1 leaves {"7_1"}.
            selectedKeys.retainAll(keys);
        }

        List<ShoppingCardBean.DataBean> getSelected() {
            // Rows come back in adapter order. Two rows sharing a key would both count as checked.
            List<ShoppingCardBean.DataBean> selected = new ArrayList<>();
            for (ShoppingCardBean.DataBean bean : getData()) {
                if (selectedKeys.contains(key(bean))) {
                    selected.add(bean);
                }
            }
            return selected;
        }

        @Override
        protected void convert(BaseViewHolder helper, ShoppingCardBean.DataBean item) {
            CheckBox cb = helper.getView(R.id.cb_cart_item);
            // The checkbox is set from the set on every bind, so recycled views never carry a
            // stale check.
            cb.setChecked(selectedKeys.contains(key(item)));
            GlideManager.getsInstance().loadImageToUrL(mContext, item.getW_img(), (ImageView) helper.getView(R.id.iv_cart_img));
            helper.setText(R.id.tv_cart_name, item.getW_name());
            helper.setText(R.id.tv_cart_kind, item.getW_kind());
            helper.setText(R.id.tv_cart_price, "¥" + item.getW_price());
            helper.setText(R.id.tv_cart_count, item.getW_num());
            // Registering these ids is what makes the adapter's OnItemChildClickListener fire for
            // them.
            helper.addOnClickListener(R.id.cb_cart_item)
                    .addOnClickListener(R.id.iv_cart_minus)
                    .addOnClickListener(R.id.iv_cart_plus)
                    .addOnClickListener(R.id.tv_cart_delete);
        }
    }
}
