/*
 * Wrapper around the top-level list of advisor tabs.
 */
package com.bralevo.nativeclient.model.gameadvisor;

import com.google.gson.Gson;

import java.util.List;

public class AdvisorTabs {
    List<AdvisorTab> tabs;

   /**
    * Null-safe, but add and remove use the list directly and need it to be non-null.
    */
   public boolean isEmpty(){
       return tabs == null || tabs.isEmpty();
   }

    public List<AdvisorTab> getTabs() {
        return tabs;
    }

    public void add(AdvisorTab tab) {
        tabs.add(tab);
    }
    public void remove(AdvisorTab tab) {
        tabs.remove(tab);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
