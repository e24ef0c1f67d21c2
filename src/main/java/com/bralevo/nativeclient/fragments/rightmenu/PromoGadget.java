/*
 * Holds one promo gadget's settings as a Serializable record: mostly strings, including flags and
 * dates kept as text, two int sizes and a list of layouts. getLayout chooses the layout whose
 * allowed types include a device type string, and PromoGadgetPagerAdapter and
 * PagerPromoGadgetFragment use it to build pages and size the pager.
 */
package com.bralevo.nativeclient.fragments.rightmenu;

import java.io.Serializable;
import java.util.List;

public class PromoGadget implements Serializable{
    /**
     * Flags such as this one hold text rather than booleans, so callers compare strings.
     */
    private String isdefault;

    private String isopened;

    /**
     * Width and height have getters only, unlike the string fields, which each have a setter.
     */
    private int width;

    private String forceopen;

    private String code;

    private String url;

    private String disablegadgets;

    private String israce;

    private String startdate;

    private int height;

    private String offlinemode;

    private String name;

    /**
     * getLayout iterates this list directly, so it has to be set before getLayout is called.
     */
    private List<Layout> layouts;

    private String enddate;

    /**
     * The inner break only ends the scan of one layout's allowed types, so when several layouts
     * allow the type the last one wins: with A allowing "tablet" and B allowing "tablet" and
     * "mobile-portrait", "tablet" returns B. No match returns null.
     */
    public Layout getLayout(String type){
        Layout layout = null;
        for (Layout lay : layouts) {
            for (String allowed : lay.getAllowed()) {
                if(allowed.equals(type)) {layout = lay; break;}
            }
        }
        return layout;
    }
    public String getIsdefault ()
    {
        return isdefault;
    }

    public void setIsdefault (String isdefault)
    {
        this.isdefault = isdefault;
    }

    public String getIsopened ()
    {
        return isopened;
    }

    public void setIsopened (String isopened)
    {
        this.isopened = isopened;
    }

    public int getWidth ()
    {
        return width;
    }

    public String getForceopen ()
    {
        return forceopen;
    }

    public void setForceopen (String forceopen)
    {
        this.forceopen = forceopen;
    }

    public String getCode ()
    {
        return code;
    }

    public void setCode (String code)
    {
        this.code = code;
    }

    public String getUrl ()
    {
        return url;
    }

    public void setUrl (String url)
    {
        this.url = url;
    }

    public String getDisablegadgets ()
    {
        return disablegadgets;
    }

    public void setDisablegadgets (String disablegadgets)
    {
        this.disablegadgets = disablegadgets;
    }

    public String getIsrace ()
    {
        return israce;
    }

    public void setIsrace (String israce)
    {
        this.israce = israce;
    }

    public String getStartdate ()
    {
        return startdate;
    }

    public void setStartdate (String startdate)
    {
        this.startdate = startdate;
    }

    public int getHeight ()
    {
        return height;
    }

    public String getOfflinemode ()
    {
        return offlinemode;
    }

    public void setOfflinemode (String offlinemode)
    {
        this.offlinemode = offlinemode;
    }

    public String getName ()
    {
        return name;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public String getEnddate ()
    {
        return enddate;
    }

    public void setEnddate (String enddate)
    {
        this.enddate = enddate;
    }

    @Override
    public String toString()
    {
        // Prints every field, the layouts list included, under the label "ClassPojo".
        return "ClassPojo [isdefault = "+isdefault+", isopened = "+isopened+", width = "+width+", forceopen = "+forceopen+", code = "+code+", url = "+url+", disablegadgets = "+disablegadgets+", israce = "+israce+", startdate = "+startdate+", height = "+height+", offlinemode = "+offlinemode+", name = "+name+", layouts = "+layouts+", enddate = "+enddate+"]";
    }
}
