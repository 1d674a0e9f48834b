package com.jalrolio.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrolio.R;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.vo.Condition;

import java.util.List;

import unnamed.ConditionAdapter;

/**
 * 侧滑菜单：行的显示同 ConditionAdapter，点击一行把该行的图片类型(arg1)发给 handler
 */
public class MenuAdapter extends ConditionAdapter implements View.OnClickListener {

    private Handler handler;

    /**
     * The context must be the HomeActivity that owns the drawer.
     */
    public MenuAdapter(List<Condition> datas, Context context, Handler handler) {
        // The cast throws ClassCastException if the context is not a HomeActivity.
        super((HomeActivity) context, context, datas, R.layout.home_menu);
        this.handler = handler;
    }

    @Override
    public void onBindViewHolder(CommonHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // ConditionAdapter only shows the column header on row 2; hide it again on recycled rows.
        holder.getView(R.id.tv_column).setVisibility(position == 2 ? View.VISIBLE : View.GONE);
        // One listener serves every row; onClick finds the clicked row through the holder kept in
        // the view's tag.
        holder.getConvertView().setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // CommonHolder keeps itself as its row view's tag.
        int position = ((CommonHolder) v.getTag()).getAdapterPosition();
        // NO_POSITION comes back when the row was removed or the data changed since the last
        // layout; such a click is dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // arg1 carries the row's Condition type; for Constant.CON_LIST, the 美女 row sends 3.
        Message msg = handler.obtainMessage();
        msg.arg1 = mDatas.get(position).type;
        handler.sendMessage(msg);
    }
}
