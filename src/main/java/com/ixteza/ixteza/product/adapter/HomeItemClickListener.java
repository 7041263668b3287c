package com.ixteza.ixteza.product.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixteza.ixteza.product.PictureBrowseActivity;
import com.ixteza.ixteza.product.ProjectContentActivity;
import com.ixteza.ixteza.product.R;

/**
 * Opens the tapped home banner by looking it up by section and item index in the adapter's
 * sections list. It starts PictureBrowseActivity when getHeight() is 1 and ProjectContentActivity
 * otherwise. Both receive the same four extras, are reused if already on top, and open with the
 * fade transition.
 */
class HomeItemClickListener implements View.OnClickListener{
	
	final HomeAdapter adapter;
	private final int section;
	private final int item;

	HomeItemClickListener(HomeAdapter adapter,int section,int item) {
		this.adapter = adapter;
		this.section = section;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// getHeight() serves as the type code, and any value other than 1, including 0, takes the
		// ProjectContentActivity branch.
		final int itemType = adapter.sections.get(section).getBanners().get(item).getHeight();
		String id = adapter.sections.get(section).getBanners().get(item).getId();
		// The title, subtitle and image come from getImageUrl(), getLinkUrl() and getTitle(),
		// matching how HomeAdapter fills the row.
		String title = adapter.sections.get(section).getBanners().get(item).getImageUrl();
		String subtitle = adapter.sections.get(section).getBanners().get(item).getLinkUrl();
		String img = adapter.sections.get(section).getBanners().get(item).getTitle();
		if (itemType == 1) {
			intent.setClass(adapter.context, PictureBrowseActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("title", title);
			intent.putExtra("subtitle", subtitle);
			intent.putExtra("img", img);
		} else {
			intent.setClass(adapter.context, ProjectContentActivity.class);
			intent.putExtra("id", id);
			intent.putExtra("title", title);
			intent.putExtra("subtitle", subtitle);
			intent.putExtra("img", img);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The context is cast to Activity after this call, so the adapter must hold an Activity
		// context.
		adapter.context.startActivity(intent);
		((Activity) adapter.context).overridePendingTransition(
				R.anim.fade_right_in, R.anim.fade_left_out);
	}

}
