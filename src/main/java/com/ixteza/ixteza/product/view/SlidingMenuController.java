/*
 * Builds a left sliding menu over the activity and handles taps on its rows. The home, chosen,
 * collect and feedback rows report positions 0 to 3 to a MenuSelectListener and then hide or
 * toggle the menu. The push row switches the push service on or off and saves the choice, and the
 * cache row clears the cache directory and shows its new size. createSlidingMenu must run first,
 * because it inflates the menu layout that initViews searches. onClick also needs the listener
 * from setOnMenuSelectListener. Every tap recolours the home, chosen, collect and setting rows so
 * that one of them shows the selected style.
 */
package com.ixteza.ixteza.product.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixteza.ixteza.product.IxtezaApplication;
import com.ixteza.ixteza.product.R;
import com.ixteza.ixteza.product.net.CacheUtil;

/**
 * Serves as the click listener for six menu rows. A single switch in onClick tells them apart by
 * view id.
 */
public class SlidingMenuController implements View.OnClickListener {

	/**
	 * Row containers. settingLayout never gets a click listener and is only recoloured, as the
	 * highlight for the push, cache and feedback rows.
	 */
	private LinearLayout homeLayout, chosenLayout, collectLayout, settingLayout;
	private LinearLayout pushLayout, cacheLayout, feedbackLayout;
	/**
	 * Icons and labels of the four highlightable rows. onClick switches them between the plain and
	 * _s drawables and between the default and select text colours.
	 */
	private ImageView homeIcon, chosenIcon, collectIcon, settingIcon;
	private TextView homeText, chosenText, collectText, settingText;
	/**
	 * Shows the formatted size of IxtezaApplication.cacheDir. It is refreshed during setup and
	 * after a successful clear.
	 */
	private TextView cacheSizeText;// 缓存

	/**
	 * Assigned in createSlidingMenu and null before it, so initViews and onClick both depend on
	 * that call.
	 */
	private SlidingMenu slidingMenu;
	/**
	 * Push toggle image: the push_s drawable when push is on, push when it is off.
	 */
	private ImageView pushCheckBox;
	/**
	 * Mirrors the stored onoroff flag. initViews replaces this initial value with the stored one.
	 */
	private boolean pushEnabled = true;
	/**
	 * Private preferences file isPush. Every push toggle writes its onoroff key.
	 */
	private SharedPreferences preferences;

	private final Activity activity;
	/**
	 * Gets positions 0 to 3. It is used without a null check, so it must be set before the home,
	 * chosen, collect or feedback rows are tapped.
	 */
	private SlidingMenuController.MenuSelectListener menuSelectListener;
	
	public SlidingMenuController(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Sets up a left menu that opens only by dragging from the screen margin, with a shadow, a
	 * behind offset and a 0.35 fade. It then attaches the menu over the activity content, inflates
	 * the layout, finds the views and returns the menu.
	 */
	public SlidingMenu createSlidingMenu() {
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		// 为侧滑菜单设置布局
		slidingMenu.setMenu(R.layout.slidingmenu_left);
		// Each listener holds this controller, but both callbacks are empty.
		slidingMenu.setOnOpenedListener(new OpenedListener(this));
		slidingMenu.setOnClosedListener(new ClosedListener(this));
		// Must follow setMenu, because every findViewById call in initViews searches the menu
		// layout inflated there.
		initViews();
		return slidingMenu;
	}

	/**
	 * IxtezaApplication.cacheDir must be non-null here. It is read directly, outside the try in
	 * updateCacheSize.
	 */
	private void initViews() {
		homeLayout = (LinearLayout) slidingMenu.findViewById(R.id.slid_home_ly);
		chosenLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.slid_chosen_ly);
		collectLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.slid_collect_ly);

		settingLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.setting_ll);
		pushLayout = (LinearLayout) slidingMenu.findViewById(R.id.slid_push_ly);
		cacheLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.slid_cache_ly);
		feedbackLayout = (LinearLayout) slidingMenu
				.findViewById(R.id.slid_feedback_ly);

		homeIcon = (ImageView) slidingMenu.findViewById(R.id.slid_home_iv);
		chosenIcon = (ImageView) slidingMenu.findViewById(R.id.slid_chosen_iv);
		collectIcon = (ImageView) slidingMenu
				.findViewById(R.id.slid_collect_iv);
		settingIcon = (ImageView) slidingMenu
				.findViewById(R.id.slid_setting_iv);
		homeText = (TextView) slidingMenu.findViewById(R.id.slid_home_tv);
		chosenText = (TextView) slidingMenu.findViewById(R.id.slid_chosen_tv);
		collectText = (TextView) slidingMenu.findViewById(R.id.slid_collect_tv);
		settingText = (TextView) slidingMenu.findViewById(R.id.slid_setting_tv);

		cacheSizeText = (TextView) slidingMenu.findViewById(R.id.now_cache);
		System.out.println("--count--->>"+IxtezaApplication.cacheDir.getAbsolutePath());		
		// Fills cacheSizeText, so it has to come after that view is looked up.
		updateCacheSize();
		
		pushCheckBox = (ImageView)slidingMenu.findViewById(R.id.push_check_box);
		preferences = activity.getSharedPreferences("isPush", Context.MODE_PRIVATE);
		// A missing key counts as enabled, so push shows as on at first launch.
		pushEnabled = preferences.getBoolean("onoroff", true);
		if(pushEnabled){
			pushCheckBox.setImageDrawable(activity.getResources().getDrawable(R.drawable.push_s));
		}else{
			pushCheckBox.setImageDrawable(activity.getResources().getDrawable(R.drawable.push));
		}

		// Listeners are attached last, after every field that onClick reads has been assigned.
		homeLayout.setOnClickListener(this);
		chosenLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		pushLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);

	}

	public LinearLayout getHomeLayout() {
		return homeLayout;
	}

	/**
	 * Replacing the layout here does not move the click listener. onClick still matches by view id
	 * and recolours whatever layout is stored here.
	 */
	public void setHomeLayout(LinearLayout homeLayout) {
		this.homeLayout = homeLayout;
	}

	/**
	 * Each branch repeats the same restyle: the target row gets a gray4 background, its _s icon
	 * and the select text colour, and the other three get white, their plain icon and the default
	 * colour. Ids not listed do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.slid_home_ly:
			homeLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray4));
			chosenLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			collectLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			settingLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			
			homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home_s));
			homeText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_select));
			chosenIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chosen));
			chosenText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));	
			collectIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect));
			collectText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.setting));
			settingText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			// Home reports position 0, which needs the listener to be set already.
			menuSelectListener.onMenuItemSelected(0);
			// Unlike the chosen, collect and feedback rows, this calls showContent() directly instead of
			// toggleMenu().
			slidingMenu.showContent();
			break;
			
		case R.id.slid_chosen_ly:
			homeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			chosenLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray4));
			collectLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			settingLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			
			chosenIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chosen_s));
			chosenText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_select));
			homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home));
			homeText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			collectIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect));
			collectText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));	
			settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.setting));
			settingText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			// Position 1, then toggleMenu. Because the tap comes from the open menu, this normally
			// hides it.
			menuSelectListener.onMenuItemSelected(1);
			toggleMenu();
			break;

		case R.id.slid_collect_ly:
			homeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			chosenLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			collectLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray4));
			settingLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			
			collectIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect_s));
			collectText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_select));
			homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home));
			homeText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			chosenIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chosen));
			chosenText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));	
			settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.setting));
			settingText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			// Position 2 for collect, followed by the same toggle.
			menuSelectListener.onMenuItemSelected(2);
			toggleMenu();
			break;

		case R.id.slid_push_ly:
			// The push row reports no position and leaves the menu open. It only restyles the rows
			// and flips the push state below.
			homeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			chosenLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			collectLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			settingLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray4));
			
			settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.setting_s));
			settingText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_select));
			homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home));
			homeText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			chosenIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chosen));
			chosenText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			collectIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect));
			collectText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			
			// Icon, in-memory flag, JPushInterface call and stored preference are switched together, so they
			// match on the next launch.
			if(pushEnabled){
				pushCheckBox.setImageDrawable(activity.getResources().getDrawable(R.drawable.push));
				pushEnabled = false;
				JPushInterface.stopPush(IxtezaApplication.appContext);
				// commit writes synchronously, and its boolean result is not checked.
				preferences.edit().putBoolean("onoroff", false).commit();
			} else {
				pushCheckBox.setImageDrawable(activity.getResources().getDrawable(R.drawable.push_s));
				pushEnabled = true;
				JPushInterface.resumePush(IxtezaApplication.appContext);
				preferences.edit().putBoolean("onoroff", true).commit();
			}
			break;
			
		case R.id.slid_cache_ly:
			homeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			chosenLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			collectLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			settingLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray4));
						
			settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.setting_s));
			settingText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_select));
			homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home));
			homeText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			chosenIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chosen));
			chosenText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			collectIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect));
			collectText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			
			// Clears the cacheDir path through CacheUtil. The size label is recomputed only when
			// this returns true, so after a failure it keeps the old figure.
			boolean isSuccess = CacheUtil.clearCache(IxtezaApplication.cacheDir.getAbsolutePath());
			if(isSuccess){
				updateCacheSize();
				Toast.makeText(activity, "清除缓存成功", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(activity, "清除失败,稍后再试", Toast.LENGTH_LONG).show();
			}
			
			break;

		case R.id.slid_feedback_ly:
			homeLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			chosenLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			collectLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			settingLayout.setBackgroundColor(activity.getResources().getColor(R.color.gray4));
						
			settingIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.setting_s));
			settingText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_select));
			homeIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.home));
			homeText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			chosenIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.chosen));
			chosenText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			collectIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.collect));
			collectText.setTextColor(activity.getResources().getColor(R.color.slid_text_color_default));
			// Feedback highlights the setting row, like push and cache, but unlike them it reports
			// position 3 and toggles the menu.
			menuSelectListener.onMenuItemSelected(3);
			toggleMenu();
			break;

		}
	}

	/**
	 * 刷新缓存大小
	 */
	private void updateCacheSize() {
		// Gets the folder size of cacheDir from CacheUtil, formats it as text and shows it. Any
		// exception inside is printed, and the label keeps its previous text.
		try {
			String fileSize = CacheUtil.formatSize(CacheUtil.getFolderSize(IxtezaApplication.cacheDir));
			System.out.println("--fileSize--->>"+fileSize);
			cacheSizeText.setText(""+fileSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Used by the chosen, collect and feedback rows after they notify the listener.
	 */
	private void toggleMenu() {
		// Branches on isMenuShowing(). True leads to showContent(), the same call the home row makes.
		// Otherwise showMenu().
		if (slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
		} else {
			slidingMenu.showMenu();
		}
	}

	/**
	 * Holds one listener only; a later call replaces the earlier one.
	 */
	public void setOnMenuSelectListener(SlidingMenuController.MenuSelectListener listener) {
		this.menuSelectListener = listener;
	}

	/**
	 * Positions: 0 home, 1 chosen, 2 collect, 3 feedback. The push and cache rows never call it.
	 */
	public interface MenuSelectListener {
		public void onMenuItemSelected(int position);
	}
}
