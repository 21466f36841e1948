/*
 * Declares what an activity hosting a SlidingMenu offers: setting the view behind the content by
 * id or by view, reaching the menu itself, showing the content or either menu, toggling them, and
 * a flag for the action bar.
 */
package com.pelvano.yingtuan.slidemenu.app;

import android.view.View;
import android.view.ViewGroup;

import com.pelvano.yingtuan.slidemenu.SlidingMenu;

/**
 * SlidingMenu Activity 基类
 * 
 */
public interface SlidingActivityBase {

	public abstract void setBehindContentView(int id);

	public abstract void setBehindContentView(View v, ViewGroup.LayoutParams params);

	public abstract void setBehindContentView(View v);

	public abstract SlidingMenu getSlidingMenu();

	public abstract void showContent();

	public abstract void showMenu();

	public abstract void showSecondaryMenu();

	public abstract void toggle();

	public abstract void setSlidingActionBarEnabled(boolean b);

}
