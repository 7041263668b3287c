package com.ixteza.ixteza.product;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class CacheClickListener implements View.OnClickListener{
	
	final PictureBrowseActivity activity;
	private final PopupWindow window;

	CacheClickListener(PictureBrowseActivity activity, PopupWindow window) {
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
			// Each click starts saveTask on a new thread. If the article is not loaded, the
			// popup stays open.
			new Thread(activity.saveTask).start();
			window.dismiss();
		}
		
	}
	
}
