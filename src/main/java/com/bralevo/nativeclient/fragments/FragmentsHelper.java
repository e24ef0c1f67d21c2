package com.bralevo.nativeclient.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

/**
 * Wraps the activity's FragmentManager for one container id. The context must be an Activity, or
 * the constructor throws ClassCastException.
 */
public class FragmentsHelper<F extends Fragment> {
	private final int mIdContainer;
	private Activity mActivity;
	
	public FragmentsHelper(Context context, int idContainer){
		mActivity = ((Activity)context);
		mIdContainer = idContainer;
	}
	
	/**
	 * get instance of fragment
	 * @param clazz - extends fragment
	 * @param tag - tag fragment
	 * @return instance of fragment
	 */
	public F getInstance(Class<? extends F> clazz, String tag) {
		// Reuses a fragment already registered under the tag. Otherwise it creates one by
		// reflection, which needs a public no-arg constructor and returns null if that fails.
		F fm = this.findFragmentByTag(tag);
		if (fm == null) {
			fm = newInstance(clazz);
		}
		return fm;
	}
	
	/**
	 * get fragment
	 * @param tag - tag fragment
	 * @return instance of fragment
	 */
	public F findFragmentByTag(String tag){
		return (F) mActivity.getFragmentManager().findFragmentByTag(tag);
	}

	/**
	 * add fragment
	 * @param fragment
	 * @param tag - tag fragment
	 */
	public void add(F fragment, String tag){
		// Neither add nor replace adds to the back stack, so these calls do not change what isEmty
		// reports.
		mActivity.getFragmentManager().beginTransaction().add(mIdContainer, fragment, tag).commit();
	}
	
	/**
	 * replace fragment
	 * @param fragment
	 * @param tag - tag fragment
	 */
	public void replace(F fragment, String tag){
		mActivity.getFragmentManager().beginTransaction().replace(mIdContainer, fragment, tag).commit();
	}
	
	public boolean isEmty(){
		return mActivity.getFragmentManager().getBackStackEntryCount() == 0;
	}
	
	private F newInstance(Class<? extends F> clazz) {
		F fm = null;
		try {
			fm = clazz.newInstance();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return fm;
	}
}
