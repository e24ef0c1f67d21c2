/*
 * Shows promo gadgets in a ViewPager with a row of dot pins that select and mirror the current
 * page. onViewCreated finds the views, fixes the device type, gives the pager a provisional size
 * from the screen and starts an AsynkPromogadget task handed this fragment. promoGadgetFinish
 * takes the gadget list, installs the pager adapter, resizes the pager to the largest gadget
 * layout, adds one pin per gadget and keeps the pins in step with page changes. It relies on
 * viewPager, tab and typeDevice, so it has to run after onViewCreated.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.graphics.Point;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bralevo.nativeclient.R;
import com.bralevo.nativeclient.pas.AsynkPromogadget;
import com.bralevo.nativeclient.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class PagerPromoGadgetFragment extends RightMenuFragment {

    public static final String TAG = PagerPromoGadgetFragment.class.getSimpleName();
    private static final int LAYOUT = R.layout.quick_panel_fragment_promo_gadgets_tab;
    private List<PromoGadget> promoGadgetList;
    private ViewPager viewPager;
    private LinearLayout tab;
    /**
     * One of "tablet", "mobile-portrait" or "mobile-landscape", matched against each layout's
     * allowed types.
     */
    private String typeDevice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LAYOUT, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = (ViewPager) view.findViewById(R.id.vpPager);
        tab = (LinearLayout) view.findViewById(R.id.tab_pager);
        typeDevice = getTypeDevice();
        LinearLayout.LayoutParams lp = null;
        // A tablet gets one eighth of the screen width at full height with weight 5, so a 1600 px
        // wide screen gives 200 px; a phone gets full width and a third of the screen height.
        if (AndroidUtils.isTablet())
            lp = new LinearLayout.LayoutParams(AndroidUtils.getWidth(getActivity()) / 8, LinearLayout.LayoutParams.MATCH_PARENT, 5);
        else lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AndroidUtils.getHeight(getActivity()) / 3);
        viewPager.setLayoutParams(lp);
        new AsynkPromogadget(this).execute();
    }

    private void setItemTab(ViewPager pager, LinearLayout tab) {
        // Every child of tab is cast to ImageView, so the tab_pin layout's root has to be an
        // ImageView.
        int curr_item = pager.getCurrentItem();
        int childCount = tab.getChildCount();
        for (int i = 0; i < childCount; i++)
            ((ImageView) tab.getChildAt(i)).setImageResource(R.drawable.cirle);
        // getChildAt returns null when the current page has no matching pin, and the check then
        // leaves every pin unselected.
        ImageView selected = (ImageView) tab.getChildAt(curr_item);
        if (selected != null)
            selected.setImageResource(R.drawable.cirle_white);
    }

    /**
     * Width and height are maximised separately: layouts of 300x200 and 250x400 give 300x400. The
     * "mobile-landscape" layout is read for every device type, gadgets without one are skipped,
     * and an empty list gives 0x0.
     */
    private Point getMaxSize() {
        Point size = new Point();
        size.x = 0;
        size.y = 0;
        List<Layout> layout_list = new ArrayList<Layout>();
        for (PromoGadget pg : promoGadgetList) {
            layout_list.add(pg.getLayout("mobile-landscape"));
        }
        for (Layout lay : layout_list) {
            if (lay == null)
                continue;
            if (size.x < lay.getWidth())
                size.x = lay.getWidth();
            if (size.y < lay.getHeight())
                size.y = lay.getHeight();
        }
        return size;
    }

    public void promoGadgetFinish(List<PromoGadget> list) {
        promoGadgetList = list;
        PromoGadgetPagerAdapter promo = new PromoGadgetPagerAdapter(list, typeDevice, getFragmentManager());
        viewPager.setAdapter(promo);
        Point size = getMaxSize();

        LinearLayout.LayoutParams lp = null;
        if (AndroidUtils.isTablet())
            lp = new LinearLayout.LayoutParams(size.x, LinearLayout.LayoutParams.MATCH_PARENT, 5);
        else
            lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size.y);
        viewPager.setLayoutParams(lp);

        for (int i = 0; i < list.size(); i++) {
            // Copies i into a final local so each click listener keeps its own page index.
            final int curr_item = i;
            View tab_pin = View.inflate(getActivity(), R.layout.tab_pin, null);
            tab_pin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(curr_item);
                }
            });
            tab.addView(tab_pin);
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setItemTab(viewPager, tab);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Highlights the first pin at once, since onPageSelected does not fire for the page shown
        // at the start.
        setItemTab(viewPager, tab);

    }

    private String getTypeDevice() {
        // A tablet is reported as "tablet" in either orientation; only phones tell portrait from
        // landscape.
        return AndroidUtils.isTablet() ? "tablet" : (!AndroidUtils.isLandscapeMode()) ? "mobile-portrait" : "mobile-landscape";
    }
}
