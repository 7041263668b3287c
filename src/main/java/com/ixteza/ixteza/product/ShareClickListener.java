/*
 * Opens a ShareDialog for the loaded article, passing the title, a message built from the title, a
 * fixed suffix and the article URL, then the URL and the cover. Until the title is loaded it only
 * shows a toast and leaves the popup open.
 */
package com.ixteza.ixteza.product;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener{
	
	final PictureBrowseActivity activity;
	private final PopupWindow window;

	ShareClickListener(PictureBrowseActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	@Override
	public void onClick(View v) {
		if(activity.article.getTitle() == null || "".equals(activity.article.getTitle())){
			Toast.makeText(activity,
					"文章还没加载出来请稍等", Toast.LENGTH_SHORT)
					.show();
		}else{
			new ShareDialog(activity, activity.article.getTitle(),
					activity.article.getTitle() + "—分享自@示例站点-"
							+  activity.article.getUrl(),
							activity.article.getUrl(), activity.article.getCover()).showDialog();
			window.dismiss();
		}
		
	}
	
}
