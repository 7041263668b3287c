// Stand-in for the Fragment of the Android support library, with the names this app calls; it runs on the platform Fragment.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a(savedInstanceState);
	}

	/** onCreate */
	public void a(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	/** onCreateView */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onStart() {
		super.onStart();
		h();
	}

	/** onStart */
	public void h() {
	}

	@Override
	public void onStop() {
		super.onStop();
		i();
	}

	/** onStop */
	public void i() {
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		j();
	}

	/** onDestroyView */
	public void j() {
	}

	@Override
	public void onResume() {
		super.onResume();
		J();
	}

	/** onResume */
	public void J() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		K();
	}

	/** onDestroy */
	public void K() {
	}

	/** getActivity */
	public final m q() {
		return (m) getActivity();
	}

	/** getResources */
	public final Resources r() {
		return getResources();
	}

	/** getArguments */
	public final Bundle n() {
		return getArguments();
	}

	/** setArguments */
	public void g(Bundle args) {
		setArguments(args);
	}

	/** startActivity */
	public void a(Intent intent) {
		startActivity(intent);
	}
}
