// Stand-in for the Fragment of the Android support library: the platform Fragment, whose lifecycle methods (onCreate, onCreateView, onStart …), getActivity, getResources, getArguments, setArguments and startActivity the app uses as they are.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
