/*
 * Pager adapter whose page count is the number of pictures. Views come from a separate pageViews
 * list that is reused by taking the position modulo its size.
 */
package com.jalrolio.picture.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jalrolio.vo.Picture;

import java.util.List;

/**
 * 图片详情的ViewPager适配器：每张图片一个页面
 */
public class PicAdapter extends PagerAdapter
{
    private List<View> pageViews;
    private List<Picture> pictures;
    
    public PicAdapter(List<View> pageViews, List<Picture> pictures)
    {
        this.pageViews = pageViews;
        this.pictures = pictures;
    }
    
    @Override
    public int getCount()
    {
        // The count follows pictures, not pageViews, so there can be more pages than views.
        return pictures.size();
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Each page's key object is the View itself, as returned by instantiateItem.
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // 页面下标同 PictureInfo：position % 页面数
        View view = pageViews.get(position % pageViews.size());
        // With, say, 3 views, position 4 reuses view 1 (4 % 3); this check avoids adding a view
        // that still has a parent.
        if (view.getParent() == null)
        {
            container.addView(view);
        }
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Removes the same View that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
