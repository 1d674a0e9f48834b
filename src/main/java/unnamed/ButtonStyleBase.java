/*
 * Base for helpers that style a view's background, tint, radius, elevation and state-driven
 * behavior, with each concrete subclass supplying those operations. The shared code builds a
 * border drawable from the design library's stroke colors. The state arrays give subclasses
 * ready-made pressed, focused and empty state sets.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.design.R;
import android.view.View;

public abstract class ButtonStyleBase {
  static final int ANIM_DURATION = 200;
  /**
   * A state set matches only when all of its states are present, so this one needs the view both
   * pressed and enabled.
   */
  static final int[] PRESSED_ENABLED_STATE = {android.R.attr.state_pressed, android.R.attr.state_enabled};
  static final int[] FOCUSED_ENABLED_STATE = {android.R.attr.state_focused, android.R.attr.state_enabled};
  /**
   * The empty set matches any state, so it serves as the fallback entry placed after the specific
   * sets.
   */
  static final int[] EMPTY_STATE = new int[0];

  final View view;
  final ShadowDelegate shadowSizeProvider;

  ButtonStyleBase(View view, ShadowDelegate shadowSizeProvider) {
    this.view = view;
    this.shadowSizeProvider = shadowSizeProvider;
  }

  /**
   * 设置边框
   *
   * @param borderWidth 边框宽度
   * @param borderTint  边框的颜色
   * @return 边框的drawable
   */
  Drawable createBorderDrawable(int borderWidth, ColorStateList borderTint) {
    final Resources resources = view.getResources();

    // Creation goes through createShapeDrawable, so a subclass can return its own BorderDrawable.
    final BorderDrawable shapeDrawable = createShapeDrawable();
    shapeDrawable.setGradientColors(resources.getColor(R.color.design_fab_stroke_top_outer_color),
            resources.getColor(R.color.design_fab_stroke_top_inner_color),
            resources.getColor(R.color.design_fab_stroke_end_inner_color),
            resources.getColor(R.color.design_fab_stroke_end_outer_color));

    //设置边框宽度
    shapeDrawable.setBorderWidth(borderWidth);
    //设置边框的颜色
    shapeDrawable.setBorderColor(borderTint.getDefaultColor());
    return shapeDrawable;
  }

  BorderDrawable createShapeDrawable() {
    return new BorderDrawable();
  }

  //region abstract method
  //动态改变drawable的状态
  public abstract void onDrawableStateChanged();

  public abstract void setRadius(float radius);

  public abstract void setBackgroundColor(int color);

  public abstract void setBackgroundTint(ColorStateList tint);

  public abstract void setBackgroundTintMode(PorterDuff.Mode tintMode);

  public abstract void setBackgroundDrawable(Drawable background, ColorStateList backgroundTint, PorterDuff.Mode backgroundTintMode, int borderWidth, int pressedTranslationZ);

  public abstract void onStateChange(int[] state);

  public abstract void onPreDraw();

  public abstract void setElevation(float elevation);

  public abstract void onDetachedFromWindow();
  //endregion
}
