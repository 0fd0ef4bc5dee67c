/*
 * Displays one image named in the host activity's intent. Once the activity is created, it reads
 * the URL and title extras, passes the URL to ImageLoaderHelper with the default options to load
 * into img_photo, and shows the title text. Tapping the remove icon finishes the host activity.
 */
package com.ralnevo.smart.sim_card.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnevo.smart.sim_card.BaseFragment;
import com.ralnevo.smart.sim_card.ImageLoader.ImageLoaderHelper;
import com.ralnevo.smart.sim_card.R;
import com.ralnevo.smart.sim_card.widget.TouchImageView;

public class PhotoViewFragment extends BaseFragment {
	@BindView(R.id.img_photo)
	TouchImageView img_photo;

	@BindView(R.id.tv_title)
	TextView tv_title;

	private String url = "";
	private String type = "";

	@Override
	public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_photo, container, false);
		setHasOptionsMenu(true);
		return rootView;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try {
			// If the intent has no extras, the exception is caught and url and type stay empty
			// strings, so setContentView still runs.
			this.url = getActivity().getIntent().getExtras().getString(PhotoViewActivity.KEY_URL);
			this.type = getActivity().getIntent().getExtras().getString(PhotoViewActivity.KEY_TYPE);

		}catch (Exception ex){

		}

        setContentView();
	}




	/**
	 * Must run after url and type are read, because it uses both straight away.
	 */
	private void setContentView(){
		ImageLoaderHelper.diaplayImage(url,img_photo,ImageLoaderHelper.getOptionDefault());

		tv_title.setText(type);
	}

	/**
	 * Finishing the host activity closes the viewer.
	 */
	@OnClick(R.id.img_remove) public void clickRemovePhoto(View view) {
		getActivity().finish();
	}
}
