package com.ixteza.ixteza.product.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.q;
import android.support.v4.app.y;

import java.util.ArrayList;

public class FragmentListAdapter extends y {

	private ArrayList<Fragment> fragments;

	/**
	 * This constructor leaves fragments null, so b() and a(int) throw; only the two-argument
	 * constructor gives a usable adapter.
	 */
	public FragmentListAdapter(q fm) {
		super(fm);
	}

	public FragmentListAdapter(q fm,
			ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int b() {
		return fragments.size();
	}

	@Override
	public Fragment a(int pos) {
		return fragments.get(pos);
	}

	@Override
	public int a(Object object) {
		return super.a(object);
	}
}
