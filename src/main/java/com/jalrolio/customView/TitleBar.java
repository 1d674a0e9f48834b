/*
 * Custom title bar view that inflates custom_title into itself and routes clicks on the back and
 * setting images to an Onclick listener. Its setters switch between a text title drawn in the
 * asset font font_sys.ttf and an image title. They also make the back and setting images visible
 * with a given resource.
 */
package com.jalrolio.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolio.R;

public class TitleBar extends LinearLayout implements View.OnClickListener {
    private Typeface typeface;
    private TextView titleView;

    private ImageView backButton;
    private ImageView settingButton;
    private ImageView titleImage;

    public  interface Onclick{
        void backOnclick();
        void setTingOnclick();
    }

    /**
     * Must be set through setOnclick before either image is clicked, because onClick calls it
     * without a null check.
     */
    Onclick listener;
	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
        // Loads the asset font for each instance; the font is applied only when setTitle runs.
        typeface = Typeface.createFromAsset(context.getAssets(), "font_sys.ttf");
		LayoutInflater factory = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        factory.inflate(R.layout.custom_title, this);
        titleView = (TextView)findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        settingButton = (ImageView) findViewById(R.id.iv_setting);
        titleImage = (ImageView) findViewById(R.id.iv_title);

        settingButton.setOnClickListener(this);


	}

    /**
     * This constructor inflates nothing, so titleView and the image fields stay null and the
     * setters need the two-argument form.
     */
    public TitleBar(Context context) {
        super(context);
    }

    public void setTitle(String title){
        titleView.setTypeface(typeface);
        titleView.setText(title);
    }

    public void setBackImg(int resId){
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(resId);
    }

    public void setTingImg(int resId){
        settingButton.setVisibility(View.VISIBLE);
        settingButton.setImageResource(resId);
    }

    /**
     * Shows the image title and removes the text title from layout; setIvheadInVisiable reverses
     * both.
     */
    public void setIvheadVisiable(){
        titleImage.setVisibility(View.VISIBLE);
        titleView.setVisibility(GONE);
    }

    public void setIvheadInVisiable(){
        titleImage.setVisibility(GONE);
        titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case  R.id.iv_back:
                listener.backOnclick();
                break;
            case  R.id.iv_setting:
                listener.setTingOnclick();
                break;
                default:
                    break;
        }
    }

    public void setOnclick(Onclick onclick){
        listener = onclick;
    }
}
