/*
 * Feeds a list of Comment objects to a list view, one row per comment, showing the avatar,
 * nickname, time and text. getView inflates the comment_item layout only when no recycled row is
 * supplied. It caches the row's four child views in a CommentHolder stored as the row's tag, so
 * later binds skip findViewById. The list is held by reference, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.jalrolio.picture.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.vo.Comment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CommentAdapter extends BaseAdapter
{
    private List<Comment> comments;
    private Context context;
    
    public CommentAdapter(List<Comment> comments, Context context)
    {
        this.comments = comments;
        this.context = context;
    }
    
    @Override
    public int getCount()
    {
        return comments.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        // Returns the index itself rather than the Comment, so callers that need the data must
        // read the list directly.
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
        CommentHolder holder;
        // A null convertView means the list has no recycled row to offer, so a new one is built
        // and tagged with its holder.
        if (convertView == null)
        {
            holder = new CommentHolder();
            convertView = View.inflate(context, R.layout.comment_item, null);
            holder.avatarView = (SimpleDraweeView) convertView.findViewById(R.id.iv_head);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        }
        else
        {
            holder = (CommentHolder) convertView.getTag();
        }
        
        // Binding runs on every call, fresh or recycled, so a reused row never keeps the previous
        // comment's text.
        Comment comment = comments.get(position);
        
        // A new controller on each bind replaces whatever image request a recycled row held, and
        // animated avatars start playing on their own.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setUri(Uri.parse(comment.avatar)).setAutoPlayAnimations(true).build();
        holder.avatarView.setController(controller);
        holder.nameView.setText(comment.nickname);
        holder.timeView.setText(comment.create_time);
        holder.contentView.setText(comment.content);
        
        return convertView;
    }
    
    static class CommentHolder
    {
        public TextView nameView, contentView, timeView;
        public SimpleDraweeView avatarView;
        
    }
}
