/*
 * Builds an introduction pager in code. For each entry of PAGE_TEXTS, onCreate makes a coloured
 * page with centred text and adds a dot to the indicator row, and it puts a finish button on the
 * last page. Page changes go to IntroducePageListener, and the finish button's listener leads to
 * goToMain. prefs opens the file where "isShow" is kept.
 */
package com.ixteza.ixteza.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Introduction shown until "isShow" is stored: a few pages with dots, the last one with the finish
 * button.
 */
public class IntroduceActivity extends Activity {
	private static final String[] PAGE_TEXTS = { "每日精选资讯\n随时随地掌握", "精美图集\n一页一页慢慢看",
			"好物橱窗\n发现身边好货" };
	/**
	 * Indexed by the same i as PAGE_TEXTS, so it needs at least as many entries as there are
	 * texts.
	 */
	private static final int[] PAGE_COLORS = { 0xFF3F8FD2, 0xFFE5763A, 0xFF4CAF50 };

	SharedPreferences prefs;
	ImageView[] dots;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		prefs = getSharedPreferences("IS_INTRODUCE_SHOWED", Context.MODE_PRIVATE);
		ViewPager pager = (ViewPager) findViewById(R.id.introduce_pager);
		LinearLayout dotGroup = (LinearLayout) findViewById(R.id.introduce_dots);

		List<View> pages = new ArrayList<View>();
		// One dot per page; dot 0 starts focused to match the pager's first page.
		dots = new ImageView[PAGE_TEXTS.length];
		for (int i = 0; i < PAGE_TEXTS.length; i++) {
			LinearLayout page = new LinearLayout(this);
			page.setOrientation(LinearLayout.VERTICAL);
			page.setGravity(Gravity.CENTER);
			page.setBackgroundColor(PAGE_COLORS[i]);
			TextView text = new TextView(this);
			text.setText(PAGE_TEXTS[i]);
			text.setGravity(Gravity.CENTER);
			text.setTextColor(Color.WHITE);
			text.setTextSize(24);
			page.addView(text);
			// Only the last page gets the finish button, e.g. index 2 when there are three texts.
			if (i == PAGE_TEXTS.length - 1) {
				Button finishButton = new Button(this);
				finishButton.setText("立即体验");
				finishButton.setOnClickListener(new IntroduceFinishListener(this));
				page.addView(finishButton);
			}
			pages.add(page);

			dots[i] = new ImageView(this);
			dots[i].setBackgroundResource(i == 0 ? R.drawable.dot_focus : R.drawable.dot_default);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// setMargins takes raw pixels, so the gap is not scaled for screen density.
			params.setMargins(8, 0, 8, 0);
			dotGroup.addView(dots[i], params);
		}
		pager.setAdapter(new IntroducePagerAdapter(pages));
		pager.setOnPageChangeListener(new IntroducePageListener(this));
	}

	/**
	 * Finishing this screen means back from the main screen does not return to the introduction.
	 */
	void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
		overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}

	private static class IntroducePagerAdapter extends PagerAdapter {
		private final List<View> pages;

		IntroducePagerAdapter(List<View> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// Each page view is its own key, because instantiateItem returns the same view it
			// added.
			return view == obj;
		}

		/**
		 * Uses the View-taking overload and casts the container to ViewPager; pages are built
		 * once, so the same view is re-added whenever its position comes back.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pages.get(position));
			return pages.get(position);
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
