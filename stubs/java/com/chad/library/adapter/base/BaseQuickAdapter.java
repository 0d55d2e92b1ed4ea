// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry in this API): a
// RecyclerView.Adapter over a data list that inflates one row layout, binds each item through
// convert(holder, item), shows optional header and footer views around the rows, and reports
// item clicks, long clicks and child clicks as (adapter, view, data position).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用 RecyclerView 适配器：子类实现 convert 绑定数据，支持头部/底部视图和条目、子视图点击。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = -0x111;
    private static final int FOOTER_VIEW = -0x333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    OnItemClickListener mOnItemClickListener;
    OnItemLongClickListener mOnItemLongClickListener;
    OnItemChildClickListener mOnItemChildClickListener;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** 不带行布局的构造，供多布局子类或自行提供布局的子类使用。 */
    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** 绑定一行数据。 */
    protected abstract void convert(K helper, T item);

    // ------------------------------------------------------------------ 数据

    public List<T> getData() {
        return mData;
    }

    /** 换成新的数据列表（null 视为空列表）并整体刷新。 */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** 替换 index 处的数据并刷新该行。 */
    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index + getHeaderLayoutCount());
    }

    /** 数据位置上的条目，越界时为 null。 */
    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ------------------------------------------------------------------ 监听

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public final OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    public final OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ------------------------------------------------------------------ 头部与底部

    /** 在列表顶部追加一个头部视图（多个头部纵向排列在同一行里）。 */
    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = createContainer(header);
        }
        boolean added = mHeaderLayout.getChildCount() == 0;
        mHeaderLayout.addView(header);
        if (added) {
            notifyItemInserted(0);
        }
    }

    /** 在列表底部追加一个底部视图（多个底部纵向排列在同一行里）。 */
    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = createContainer(footer);
        }
        boolean added = mFooterLayout.getChildCount() == 0;
        mFooterLayout.addView(footer);
        if (added) {
            notifyItemInserted(getHeaderLayoutCount() + mData.size());
        }
    }

    public void removeFooterView(View footer) {
        if (mFooterLayout == null || mFooterLayout.indexOfChild(footer) < 0) {
            return;
        }
        mFooterLayout.removeView(footer);
        if (mFooterLayout.getChildCount() == 0) {
            notifyItemRemoved(getHeaderLayoutCount() + mData.size());
        }
    }

    public void removeAllFooterView() {
        if (getFooterLayoutCount() == 0) {
            return;
        }
        mFooterLayout.removeAllViews();
        notifyItemRemoved(getHeaderLayoutCount() + mData.size());
    }

    /** 头部所占行数：有头部视图时为 1，否则为 0。 */
    public int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    /** 底部所占行数：有底部视图时为 1，否则为 0。 */
    public int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout createContainer(View first) {
        LinearLayout layout = new LinearLayout(first.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** 按数据位置取当前显示的行里 id 为 viewId 的视图，该行不在屏幕上时为 null。 */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(
                position + getHeaderLayoutCount());
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    // ------------------------------------------------------------------ RecyclerView.Adapter

    @Override
    public int getItemCount() {
        // Counts only header, data and footer rows; the library also counts a row for an empty
        // view or a load-more view, and neither exists in this stub.
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return getFooterLayoutCount() > 0 ? FOOTER_VIEW : getDefItemViewType(index);
    }

    /** 数据行的视图类型，多布局子类按条目返回。 */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    /** 视图类型对应的行布局。 */
    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only the context and inflater are stored; the library also makes header and footer rows
        // span the full width of a GridLayoutManager, so in a grid this stub's header and footer
        // take a single cell.
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == HEADER_VIEW) {
            return (K) new BaseViewHolder(detach(mHeaderLayout));
        }
        if (viewType == FOOTER_VIEW) {
            return (K) new BaseViewHolder(detach(mFooterLayout));
        }
        View view = mLayoutInflater.inflate(getLayoutId(viewType), parent, false);
        // This is always a plain BaseViewHolder cast to K, whereas the library creates the
        // subclass named as K through reflection; a subclass that declares its own holder type
        // gets a ClassCastException once the holder reaches code typed with that subclass, such as
        // convert.
        final K holder = (K) new BaseViewHolder(view);
        holder.bindAdapter(this);
        if (mOnItemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v,
                                position - getHeaderLayoutCount());
                    }
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getLayoutPosition();
                    return mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION
                            && mOnItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v,
                            position - getHeaderLayoutCount());
                }
            });
        }
        return holder;
    }

    /** 头部/底部容器只有一个实例，新建 holder 前从旧的父视图上取下。 */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW) {
            return;
        }
        convert(holder, getItem(position - getHeaderLayoutCount()));
    }
}
