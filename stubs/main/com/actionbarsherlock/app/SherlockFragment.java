// Stand-in for the SherlockFragment of ActionBarSherlock: a support Fragment; its setHasOptionsMenu is the platform's.
package com.actionbarsherlock.app;

import android.support.v4.app.Fragment;

public class SherlockFragment extends Fragment {
}
