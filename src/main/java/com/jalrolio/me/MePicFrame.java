/*
 * Fragment listing the user's picture albums in a vertical RecyclerView, with a row for creating a
 * new album. When logged in, it fetches albums from the album endpoint into a list it shares with
 * AlbumAdapter. Static accessors expose that list and the adapter to outside classes. It also
 * observes the UserObserver singleton: the string createAlbum clears the list and reloads it, and
 * any other string is treated as an album id to drop.
 */
package com.jalrolio.me;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jalrolio.R;
import com.jalrolio.base.MyApplication;
import com.jalrolio.custom.CommonAdapter;
import com.jalrolio.custom.SpacesItem;
import com.jalrolio.http.NetConfig;
import com.jalrolio.http.OkHttpClientManager;
import com.jalrolio.picture.PictureMe;
import com.jalrolio.vo.PicAlbum;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import unnamed.AddAlbumClickListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumListCallback;

public class MePicFrame extends Fragment implements Observer {

	private RecyclerView recyclerView;
	private LinearLayout createAlbumLayout;
	private CommonAdapter<PicAlbum> adapter;
	private List<PicAlbum> albums = new ArrayList<>();

	public static List<PicAlbum> getAlbums(MePicFrame frame)
	{
		return frame.albums;
	}
	public static CommonAdapter getAdapter(MePicFrame frame)
	{
		return frame.adapter;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflated with a null parent, so no container's layout parameters are applied to the
		// root.
		View view = inflater.inflate(R.layout.me_pic_frame, null);
		recyclerView = (RecyclerView) view.findViewById(R.id.rv_pics);
		createAlbumLayout = (LinearLayout) view.findViewById(R.id.lin_create_album);

		// Added on every view creation and removed when the view is destroyed.
		UserObserver.getinstance().addObserver(MePicFrame.this);

		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		SpacesItem spacesItem = new SpacesItem(15);
		recyclerView.addItemDecoration(spacesItem);

		// The adapter holds this same albums list object, so changes to the list show once
		// notifyDataSetChanged is called.
		adapter = new AlbumAdapter(this, getContext(), albums, R.layout.me_pic_item);
		recyclerView.setAdapter(adapter);

		// When logged out, the list starts empty; only a createAlbum notice in update calls Init
		// later.
		if (MyApplication.LOGIN_STATE)
			Init();

		createAlbumLayout.setOnClickListener(new AddAlbumClickListener(MePicFrame.this));

		return view;
	}


	public void Init() {
        // Posts with no parameters; the reply goes to AlbumListCallback, which is handed this
        // fragment.
        OkHttpClientManager.postAsyn(getContext(), NetConfig.RequestUrl.picAlbum(), new AlbumListCallback(MePicFrame.this));
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		UserObserver.getinstance().deleteObserver(this);
	}

	@Override
	public void update(Observable observable, Object data) {
		// Null and non-string payloads, such as those from notifyAllOBs and notifyUserChange, are
		// ignored here.
		if(data==null || (!(data instanceof String))){
			return;
		}

		if(data.equals("createAlbum")){
			// The list is emptied and the adapter notified before reloading, so old albums do not
			// stay on screen while the request is pending.
			albums.clear();
			adapter.notifyDataSetChanged();
			Init();
		}else{

			// Linear search by favorites_id that stops at the first match; for example, a match at
			// index 2 is removed, and later albums shift up.
			int position = -1;
            for (int i = 0; i < albums.size(); i++) {
                PicAlbum album = albums.get(i);
                if(data.equals(album.favorites_id)){
                    position = i;
                    break;
                }
            }

            // Removes by index, only when the album is in the list.
            if (position != -1) {
                albums.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
	}

	/**
	 * 相册点击事件
	 */
	public class PicAlbumClickListener implements View.OnClickListener {

		/**
		 * The tapped album; it is put on the intent under picAlbum, which compiles only because
		 * PicAlbum is a Parcelable or Serializable type.
		 */
		PicAlbum album;
		private String label;

		public PicAlbumClickListener(PicAlbum album) {
			this.album = album;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(getActivity(), PictureMe.class);
			intent.putExtra("picAlbum", album);
			startActivity(intent);
		}
	}
}
