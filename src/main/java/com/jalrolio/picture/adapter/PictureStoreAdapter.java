/*
 * Shows a list of PicAlbum entries, with each row giving the album name and its picture count. A
 * row is inflated from picture_album_item only when the list view offers no recycled view. Its two
 * text views are cached in an AlbumHolder tag, so reuse skips the lookups.
 */
package com.jalrolio.picture.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.vo.PicAlbum;

import java.util.List;

public class PictureStoreAdapter extends BaseAdapter
{
    private List<PicAlbum> albums;
    private Context context;
    
    public PictureStoreAdapter(List<PicAlbum> albums, Context context)
    {
        this.albums = albums;
        this.context = context;
    }
    
    @Override
    public int getCount()
    {
        return albums.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns the index rather than the PicAlbum, so the data has to be read from the list.
        return position;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AlbumHolder holder;
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.picture_album_item, null);
            holder = new AlbumHolder();
            holder.countView = (TextView) convertView.findViewById(R.id.tv_count);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        }
        else
        {
            holder = (AlbumHolder) convertView.getTag();
        }
        
        // Both fields are rebound on every call, so a recycled row drops the previous album's name
        // and count.
        PicAlbum picAlbum = albums.get(position);
        holder.countView.setText(picAlbum.pic_num);
        holder.nameView.setText(picAlbum.favorites_name);
        
        return convertView;
    }
    
    static class AlbumHolder
    {
        public TextView nameView, countView;
        
    }
}
