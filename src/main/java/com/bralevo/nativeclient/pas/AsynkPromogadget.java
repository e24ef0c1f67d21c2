/*
 * Fetches the promo gadget list off the main thread through the shared PASRequest requester and
 * hands it back to the fragment given at construction.
 */
package com.bralevo.nativeclient.pas;

import android.os.AsyncTask;

import com.bralevo.nativeclient.fragments.rightmenu.PagerPromoGadgetFragment;
import com.bralevo.nativeclient.fragments.rightmenu.PromoGadget;

import java.util.List;

public class AsynkPromogadget extends AsyncTask<String, Void, List<PromoGadget>> {

    private PagerPromoGadgetFragment mFragment;

    public AsynkPromogadget(PagerPromoGadgetFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    protected List<PromoGadget> doInBackground(String... params) {
        return PASRequest.getInstance().getPromoGadget();
    }

    @Override
    protected void onPostExecute(List<PromoGadget> result) {
        // A null fragment is allowed and simply drops the result; the list is passed on unchanged.
        if (mFragment != null)
            mFragment.promoGadgetFinish(result);

    }
}
