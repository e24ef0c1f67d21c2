/*
 * Inflates the races panel layout and keeps its root view; initView does nothing yet, so the
 * content comes from the layout alone.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;

public class RacesFragment extends RightMenuFragment {
    private static final int LAYOUT = R.layout.quick_panel_fragment_races;
    private View mContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContainer = inflater.inflate(LAYOUT, container, false);
        initView();
        return mContainer;
    }

    private void initView() {
    }
}
