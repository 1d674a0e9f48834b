/*
 * Base RecyclerView adapter that inflates one fixed item layout for every row into a CommonHolder
 * and takes its row count from the data list. Subclasses fill rows by overriding onBindViewHolder.
 */
package com.jalrolio.custom;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Recycler view Adapter
 */
public abstract class CommonAdapter<T>extends RecyclerView.Adapter<CommonHolder> {
    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> datas, int itemLayoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // The caller's list is kept by reference, so changes to it show up in getItemCount.
        mDatas = datas;
        mItemLayoutId = itemLayoutId;
    }

    @Override
    public CommonHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View itemView = mInflater.inflate(mItemLayoutId, parent, false);
        // viewType is passed into the holder's position argument. The view is inflated against
        // parent without attaching it, as RecyclerView requires.
        CommonHolder holder = new CommonHolder(itemView, mContext, parent, mItemLayoutId, viewType);
        return holder;
    }

    /**
     * bind data in subclass
     */
    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    private CommonHolder getViewHolder(int position, View convertView,
                                     ViewGroup parent) {
        return CommonHolder.get(mContext, convertView, parent, mItemLayoutId, position);
    }

}
