/*
 * ViewHolder that caches child views by id and offers chainable setters for text, image resources,
 * bitmaps and Fresco image URLs. Each holder builds its own drawee hierarchy with a 300 ms fade.
 * setImageByUrl swaps in a randomly chosen coloured placeholder from seven drawables before
 * loading the URL. The static get reuses the holder stored in a view's tag or makes a new one,
 * which is why the constructor tags its view with itself.
 */
package com.jalrolio.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolio.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewHolder for RecyclerView
 */
public class CommonHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view ids to views already found, so findViewById runs once per id as long as the lookup
     * returns non-null.
     */
    private SparseArray<View> viewCache;
    private View convertView;
    private int position;
    private Context context;

    public CommonHolder(View convertView, Context context, ViewGroup parent,
                             int layoutId, int position) {
        super(convertView);
        this.position = position;
        viewCache = new SparseArray<View>();
        this.convertView = convertView;
        // The tag lets get return this holder when the same view is passed back in.
        this.convertView.setTag(this);
        this.context = context;
        GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(context.getResources());
        Drawable placeholderDrawable = context.getResources().getDrawable(R.drawable.yellow);
        // Field initializers run before this body, so placeholderResIds is already filled and the
        // list is empty here; each holder loads its own seven drawables.
        if (placeholderDrawables.size() == 0){
            for (int i = 0; i < placeholderResIds.length; i++) {
                placeholderDrawables.add(context.getResources().getDrawable(placeholderResIds[i]));
            }
        }
        // The first drawable (blue) is the placeholder until setImageByUrl picks another.
        hierarchy = builder
                .setFadeDuration(300)
                .setPlaceholderImage(placeholderDrawables.get(0))
                .build();
    }

    public static CommonHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        // With no recycled view the row's layout is inflated for a new holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return new CommonHolder(convertView, context, parent, layoutId, position);
        }
        return (CommonHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    /**
     * The cast is unchecked: the caller's target type must match the real view, or the assignment
     * throws ClassCastException.
     */
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }


    public CommonHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public CommonHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public CommonHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * Loads the URL through Fresco without auto-playing animations. aspectRatio is width over
     * height, so 1.5 makes a 300 px wide view 200 px high.
     */
    public CommonHolder setImageByUrl(int viewId, String uri, float aspectRatio) {
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .build();

        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setAutoPlayAnimations(false)
                .build();
        SimpleDraweeView sd = getView(viewId);
        sd.setAspectRatio(aspectRatio);
        // The random index runs over every placeholder, 0..6.
        int i = (int) (Math.random()*placeholderDrawables.size());
        // The same hierarchy object is changed and then set on the view, so each bind replaces the
        // previous placeholder.
        hierarchy.setPlaceholderImage(placeholderDrawables.get(i));
        sd.setHierarchy(hierarchy);
        sd.setController(controller);

        return this;
    }

    private int[] placeholderResIds = {
            R.drawable.blue,
            R.drawable.red,
            R.drawable.light,
            R.drawable.orange,
            R.drawable.perpor,
            R.drawable.yellow,
            R.drawable.green
    };

    private List<Drawable> placeholderDrawables = new ArrayList<Drawable>();
    /**
     * Package-private and shared by every setImageByUrl call on this holder.
     */
    GenericDraweeHierarchy hierarchy ;

}
