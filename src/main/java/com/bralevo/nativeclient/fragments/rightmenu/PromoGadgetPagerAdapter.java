/*
 * Turns a promo gadget list into pager pages, one per gadget, each built from the gadget's layout
 * for the given layout type.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

public class PromoGadgetPagerAdapter extends FragmentPagerAdapter {
   private List<PromoGadget> promoGadgetList;
   private String layoutType;

   public PromoGadgetPagerAdapter(List<PromoGadget> promoGadgetList, String layoutType, FragmentManager fm) {
       super(fm);
       this.promoGadgetList = promoGadgetList;
       this.layoutType = layoutType;
   }


    @Override
    public int getCount() {
        return promoGadgetList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // getLayout returns null when no layout allows layoutType, and that null goes into the
        // page as is.
        return PromoGadgetFragment.getInstance(promoGadgetList.get(position).getLayout(layoutType));
    }
}
