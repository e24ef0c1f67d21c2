/*
 * Inflates one fixed layout as a right-menu panel and keeps its root view. initView has no body,
 * so nothing in the layout is wired to code.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bralevo.nativeclient.R;

public class GoldenChipsFragment extends RightMenuFragment {

    // initialization fields
    private static final int LAYOUT = R.layout.quick_panel_fragment_golden_chips;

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
