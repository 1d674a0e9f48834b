/*
 * Binds each side-menu option row: the option name, a column header shown only on the third row,
 * and an icon on the first two rows. The text is taken by position from
 * HomeActivity.getConditions(activity), not from the list handed to the superclass, so that list
 * must hold an entry for every row.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.jalrolio.R;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.CommonHolder;
import com.jalrolio.home.HomeActivity;
import com.jalrolio.vo.Condition;

import java.util.List;

/**
 * 侧滑菜单中的图片类型选择
 */
public class ConditionAdapter extends CommonAdapter<Condition> {
	
	final HomeActivity activity;

	public ConditionAdapter(HomeActivity activity, Context context, 
			List<Condition> datas, int layoutId) {
		super(context, datas, layoutId);
		this.activity = activity;
	}
	
	/**
	 * 列表数据加载
	 */
	@Override
	public void onBindViewHolder(CommonHolder holder, int position) {
		super.onBindViewHolder(holder, position);
		TextView tvColumn = (TextView) holder.getView(R.id.tv_column);
		TextView tvCondition = (TextView) holder.getView(R.id.tv_condition);
		// 设置选项
		holder.setText(R.id.tv_condition, HomeActivity.getConditions(activity).get(position).condName);
		// 第三行时设置可见
		if (position == 2) {
			tvColumn.setVisibility(View.VISIBLE);
		} else {
			// Recycled rows may still show the header, so every other row hides it explicitly.
			tvColumn.setVisibility(View.GONE);
		}
		// 设置部分选项的icon
		if (position == 0) {
			Drawable newDrawable = activity.getResources().getDrawable(R.mipmap.menu_news);
			// setCompoundDrawables draws with the drawable's own bounds, so they are set first.
			newDrawable.setBounds(0, 0, newDrawable.getMinimumWidth(), newDrawable.getMinimumHeight());
			tvCondition.setCompoundDrawables(newDrawable, null, null, null);
		} else if (position == 1) {
			Drawable hotDrawable = activity.getResources().getDrawable(R.mipmap.menu_hot);
			hotDrawable.setBounds(0, 0, hotDrawable.getMinimumWidth(), hotDrawable.getMinimumHeight());
			tvCondition.setCompoundDrawables(hotDrawable, null, null, null);
		} else {
			// Clears any icon left on a recycled view.
			tvCondition.setCompoundDrawables(null, null, null, null);
		}
	}

}
