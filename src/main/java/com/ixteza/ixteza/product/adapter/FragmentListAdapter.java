package com.ixteza.ixteza.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	/**
	 * This constructor leaves fragments null, so getCount() and getItem(int) throw; only the
	 * two-argument constructor gives a usable adapter.
	 */
	public FragmentListAdapter(FragmentManager fm) {
		super(fm);
	}

	public FragmentListAdapter(FragmentManager fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int pos) {
		return fragments.get(pos);
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}
}
