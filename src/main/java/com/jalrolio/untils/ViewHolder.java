/*
 * Each row view stores its ViewHolder as its tag, and the holder keeps child views found by id in
 * a SparseArray. A recycled row therefore skips inflation, and repeated lookups skip findViewById.
 */
package com.jalrolio.untils;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * CommonAdapter 的行缓存：行视图以 tag 保存本对象，复用时直接取回
 */
public class ViewHolder {
    private final SparseArray<View> mViews;
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mViews = new SparseArray<View>();
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // ViewHolder.get depends on this tag to take the holder back from a recycled row.
        mConvertView.setTag(this);
    }

    /**
     * 新建或从 convertView 取回
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // The cast assumes convertView was inflated by this class, so its tag is a ViewHolder for
        // the same layout.
        return (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // The first lookup for an id searches the tree and caches the view; later calls read the
        // cache.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 用 Fresco 的 SimpleDraweeView 加载网络图片
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        SimpleDraweeView view = getView(viewId);
        // Loads through the view's own image request; the cast inside getView assumes viewId is a
        // SimpleDraweeView.
        view.setImageURI(Uri.parse(url));
        return this;
    }
}
