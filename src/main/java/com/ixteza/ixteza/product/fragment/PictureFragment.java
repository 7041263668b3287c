/*
 * Shows one picture page: a network image, its title, a "position/total" counter and an HTML
 * description in a WebView styled by a saved font-size setting. newInstance packs the values into
 * the argument Bundle, onCreate reads them back into fields, and onCreateView builds and fills the
 * layout from those fields.
 */
package com.ixteza.ixteza.product.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.net.RequestManager;

public class PictureFragment extends Fragment {
	int total;
	int position;
	private static final String TAG = "TestFragment";
	private String title;
	private String url;
	private String description;
	private WebView webView;
	private Context context;
	private SharedPreferences sp;

	/**
	 * The values go into the arguments Bundle rather than constructor fields, so they survive the
	 * system recreating the fragment.
	 */
	public static PictureFragment newInstance(String title,String imageUrl,String des,int position,int total) {
		PictureFragment f = new PictureFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", imageUrl);
		args.putString("des", des);
		args.putInt("position", position);
		args.putInt("t", total);
		f.setArguments(args);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "TestFragment-----onCreate");
		Bundle args = getArguments();
		title = args.getString("title");
		url = args.getString("url");
		description = args.getString("des");
		position = args.getInt("position");
		total = args.getInt("t");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			 Bundle savedInstanceState) {
		Log.d(TAG, "TestFragment-----onCreateView");
		context = getActivity();
		View v = inflater.inflate(R.layout.pictruepagelay, container, false);
		TextView titleTv = (TextView)v.findViewById(R.id.picture_content_title);
		titleTv.setText(title);
		NetworkImageView image = (NetworkImageView)v.findViewById(R.id.image);
		webView = (WebView)v.findViewById(R.id.des);
		webView.setFocusable(false);
		TextView positionTv = (TextView)v.findViewById(R.id.position);
		// Shows, for example, "3/10" for position 3 of 10; the position appears exactly as passed,
		// with no offset.
		positionTv.setText(position+"/"+total);
		String ext = url.substring(url.lastIndexOf("/") + 1);
		ext = ext.contains(".") ? ext.substring(0, ext.lastIndexOf(".")) : ext;
		
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.setBackgroundResource(R.color.gray);
		sp = context.getSharedPreferences("fontsize", context.MODE_PRIVATE);
		// Wraps the description in a dark-background HTML page whose font size follows the "size"
		// preference. 12 gives 14px, 16 gives 18px, 18 gives 20px and 20 gives 22px. Any other
		// value, including a missing one read as 0, gives 18px with a 24px line height.
		switch (sp.getInt("size", 0)) {
		case 12:
			description = "<html><body style='background-color:#313131;font-size:14px;color:#cccccc;line-height:22px'>"+description+"</body></html>";
			break;
		case 16:
			description = "<html><body style='background-color:#313131;font-size:18px;color:#cccccc;line-height:24px'>"+description+"</body></html>";
			break;
		case 18:
			description = "<html><body style='background-color:#313131;font-size:20px;color:#cccccc;line-height:26px'>"+description+"</body></html>";
			break;
		case 20:
			description = "<html><body style='background-color:#313131;font-size:22px;color:#cccccc;line-height:28px'>"+description+"</body></html>";
			break;
		default:
			description = "<html><body style='background-color:#313131;font-size:18px;color:#cccccc;line-height:24px'>"+description+"</body></html>";
			break;
		}
		// Loads the inline HTML string with a null base URL and explicit UTF-8 encoding.
		webView.loadDataWithBaseURL(null, description, "text/html", "utf-8", null);
		
		image.setImageUrl(url, RequestManager.getInstance(context).getImageLoader());
		return v;
	}
	/**
	 * Converts dp to pixels, rounded to the nearest pixel: 10dp at density 1.5 gives 15 + 0.5 =
	 * 15.5, which is cast down to 15.
	 */
	public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * density) + 0.5f);
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "TestFragment-----onDestroy");
	}

}
