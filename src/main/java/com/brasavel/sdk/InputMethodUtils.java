/*
 * Wraps InputMethodManager calls that show, hide and toggle the soft keyboard, and one that asks
 * whether a view is the active input target. ContentFrame calls toggle when its link is tapped and
 * hide when its input row closes.
 */
package com.brasavel.sdk;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.List;

/**
 * Static keyboard helpers. imm is fetched again on each call that uses it; it keeps only the
 * last one.
 */
public class InputMethodUtils {
    private static InputMethodManager imm;

    public static void show(Context context, View view){
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hide(Context context){
    	// The context must be an Activity, or the cast throws; with no decor view or no window
    	// token yet, the call does nothing.
    	Activity activity = (Activity)context;
   		View view = activity.getWindow().peekDecorView();
   		if(view != null && view.getWindowToken() != null) {
   			imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
   	        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
   	    }
    }

    public static void toggle(Context context){
        imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flips the keyboard's current state instead of setting a fixed one.
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }
    
    public static boolean isShow(Context context, View view){
    	Object service = context.getSystemService(Context.INPUT_METHOD_SERVICE);    	
    	System.out.println(service);
    	InputMethodManager mLocalInputMethodManager = (InputMethodManager ) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	// The result is only isActive(view): whether the view is the input method's current
    	// target, not whether the keyboard is on screen.
    	boolean isShowEditView = mLocalInputMethodManager.isActive(view);
    	
    	List<InputMethodInfo> enabledInputMethodList = mLocalInputMethodManager.getEnabledInputMethodList();
    	int size = enabledInputMethodList.size();
    	// 查找当前默认输入法，结果不影响返回值
    	for (int i = 0; i < size; i++){
    	    if (enabledInputMethodList.get(i).getId().equals(Settings.Secure.getString(context.getContentResolver(),Settings.Secure.DEFAULT_INPUT_METHOD )))
    	        break;	        
    	}
    	
    	return isShowEditView;
    }

}
