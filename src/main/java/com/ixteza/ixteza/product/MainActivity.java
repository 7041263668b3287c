/*
 * Hosts the main screen: a custom action bar, a sliding menu, and up to four fragments sharing one
 * content frame. The menu controller calls back into onMenuItemSelected, which hides every created
 * fragment, then adds or shows the chosen one in a single transaction and updates the bar title
 * and button. currentIndex is saved and restored across recreation and reapplied on every resume.
 * The back key closes the menu, returns non-home pages to home, or exits on a second press within
 * two seconds.
 */
package com.ixteza.ixteza.product;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixteza.ixteza.product.fragment.CollectionFragment;
import com.ixteza.ixteza.product.fragment.FeedbackFragment;
import com.ixteza.ixteza.product.fragment.HandpickedFragment;
import com.ixteza.ixteza.product.fragment.HomeFragment;
import com.ixteza.ixteza.product.net.FileCache;
import com.ixteza.ixteza.product.view.SlidingMenuController;
import com.ixteza.ixteza.product.view.SlidingMenuController.MenuSelectListener;

import java.io.File;

public class MainActivity extends BaseActivity implements MenuSelectListener {
	/**
	 * Menu position 0 to 4 last applied; onResume reselects it, so it decides which page
	 * reappears.
	 */
	int currentIndex = 0;
	SlidingMenu slidingMenu;
	private SlidingMenuController menuController;
	private FragmentManager fragmentManager;

	private HomeFragment homeFragment;
	private HandpickedFragment chosenFragment;
	private CollectionFragment collectFragment;
	private FeedbackFragment feedbackFragment;
	private long lastBackPressTime;
	private TextView titleView;
	Button shopButton;
	Boolean editMode = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UmengUpdateAgent.setUpdateListener(null);
		com.umeng.update.UmengUpdateAgent.update(this);

		// initSlidingMenu must run before initFragments, which registers this activity on the
		// controller it creates; initActionBar sets titleView and shopButton, which
		// onMenuItemSelected needs when onResume first calls it.
		initActionBar();
		initSlidingMenu();
		initFragments();
	}

	private void initFragments() {
		fragmentManager = this.getSupportFragmentManager();
		menuController.setOnMenuSelectListener(this);
	}

	/**
	 * A null fragment has never been added, so there is nothing to hide.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeFragment != null)
			transaction.hide(homeFragment);
		if (chosenFragment != null)
			transaction.hide(chosenFragment);
		if (collectFragment != null)
			transaction.hide(collectFragment);
		if (feedbackFragment != null)
			transaction.hide(feedbackFragment);
	}

	private void initActionBar() {
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		View view = LayoutInflater.from(this).inflate(R.layout.home_bar, null);
		ImageButton slidButton = (ImageButton) view
				.findViewById(R.id.menu_slid);
		titleView = (TextView) view.findViewById(R.id.home_title);
		shopButton = (Button) view.findViewById(R.id.shop_case);
		slidButton.setOnClickListener(new MainMenuToggleListener(this));
		//编辑按钮
		shopButton.setOnClickListener(new MainShopClickListener(this));
		getSupportActionBar().setCustomView(view);
	}

	private void initSlidingMenu() {
		menuController = new SlidingMenuController(this);
		slidingMenu = menuController.createSlidingMenu();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			// With either side menu open, back only closes it.
			if (slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing())
				slidingMenu.showContent();
			else {
				// Pages 1 to 3 go back to home by passing the home layout to the controller's
				// click handler, clearing edit mode first.
				if (currentIndex == 1 || currentIndex == 2||currentIndex==3 ) {
					editMode = false;
					LinearLayout layout = menuController.getHomeLayout();
					menuController.onClick(layout);
				} else {
					// Two-press exit: a press more than 2000 ms after the recorded one shows a
					// toast and records its time; e.g. presses at 10000 and 11500 ms differ by
					// 1500, so the second deletes expired files in the cache path and finishes,
					// while one at 12500 would toast again.
					if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
						Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT)
								.show();
						lastBackPressTime = System.currentTimeMillis();
					} else {
						File dir = new File(IxtezaApplication.getCachePath());
						FileCache.deleteExpired(dir);
						finish();
					}
				}
			}
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	@Override
	public void onMenuItemSelected(int position) {
		// All changes for a selection go into one transaction committed at the end, so hiding the
		// old page and showing the new one apply together.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		switch (position) {
		case 0:
			titleView.setText(getResources().getString(R.string.home_bar_title));
			shopButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop));
			shopButton.setText("");
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.content_frame, homeFragment);
			} else {
				transaction.show(homeFragment);
			}
			break;
		case 1:
			titleView.setText(getResources().getString(R.string.slid_chosen_text));
			shopButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop));
			shopButton.setText("");
			if (chosenFragment == null) {
				chosenFragment = new HandpickedFragment();
				transaction.add(R.id.content_frame, chosenFragment);
			} else {
				transaction.show(chosenFragment);
			}
			break;
		case 2:
			titleView.setText(getResources().getString(R.string.slid_collect_text));
			shopButton.setBackgroundDrawable(getResources().getDrawable(R.color.transparent));
			shopButton.setText("编辑");
			editMode = false;
			shopButton.setTextColor(getResources().getColor(R.color.white));
			// The collection page is never reused: any existing instance is removed and a fresh
			// one added, so each selection rebuilds it, with edit mode off and the button showing
			// a text label.
			if (collectFragment != null)
				transaction.remove(collectFragment);
			collectFragment = new CollectionFragment();
			transaction.add(R.id.content_frame, collectFragment);
			break;
		case 3:
			titleView.setText("意见反馈");
			shopButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shop));
			shopButton.setText("");
			if (feedbackFragment == null) {
				feedbackFragment = new FeedbackFragment();
				transaction.add(R.id.content_frame, feedbackFragment);
			} else {
				transaction.show(feedbackFragment);
			}
			break;
		// Position 4 only hides every fragment and records the index, leaving title and button
		// unchanged.
		case 4:
			break;
		}
		this.currentIndex = position;
		transaction.commit();
	}

	/**
	 * Callback type for edit-mode changes; nothing in this class implements or calls it.
	 */
	public interface EditModeListener {
		void onEditModeChanged(Boolean editMode);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the page index is stored; onRestoreInstanceState puts it back before onResume
		// reapplies it.
		outState.putInt("index", currentIndex);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		currentIndex = savedInstanceState.getInt("index");
	}

	@Override
	public void onStart() {
		super.onStart();
		// JPush resume and pause are tied to onStart and onStop here, while analytics uses
		// onResume and onPause.
		cn.jpush.android.api.JPushInterface.onResume(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		cn.jpush.android.api.JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reselecting is repeatable because existing fragments are shown rather than re-added,
		// except the collection page, which is rebuilt on each resume.
		onMenuItemSelected(currentIndex);
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
