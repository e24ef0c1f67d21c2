package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.Arrays;

/**
 * The Class WheelSelector.
 */
public class WheelSelector extends UIObject {

    /**
     * Logger
     */
    private static final Log logger = Logger.getLogger(WheelSelector.class);

    /**
     * Marks "no slice" in sliceID when the deprecated constructor gets a null slice; getSlice()
     * skips the lookup when sliceID equals it.
     */
    private static final String EMPTY_STRING = "";

    /**
     * The slice.
     */
    @Deprecated
    private Slice slice;

    /**
     * The slice ID.
     */
    private final String sliceID;

    /**
     * The radius.
     */
    private final Integer radius;
    /**
     * The angles.
     */
    private final Integer[] angles;

    /**
     * The values list.
     */
    private final Integer[] values;

    /**
     * Instantiates a new wheel selector.
     *
     * @param baseProperties the base properties
     * @param slice          the slice
     * @param radius         the radius
     * @param angles         the angles
     */
    @Deprecated
    public WheelSelector(UIObject baseProperties, Slice slice, Integer radius, Integer[] angles) {
        // Passes null values, so getValues() returns null for selectors built this way.
        this(baseProperties, slice, radius, angles, null);
    }

    /**
     * Instantiates a new wheel selector.
     *
     * @param baseProperties the base properties
     * @param slice          the slice
     * @param radius         the radius
     * @param angles         the angles
     * @param values         the values
     */
    @Deprecated
    public WheelSelector(UIObject baseProperties, Slice slice, Integer radius, Integer[] angles, Integer[] values) {
        super(baseProperties);
        this.slice = slice;
        // sliceID is taken from the slice so that equals() and hashCode(), which compare sliceID
        // and not slice, treat slice-built and ID-built selectors alike.
        if (this.slice == null)
            this.sliceID = EMPTY_STRING;
        else
            this.sliceID = this.slice.getId();
        this.radius = radius;
        this.angles = angles;
        this.values = values;
        skip("radius", "angles", "values");
    }

    /**
     * Instantiates a new wheel selector.
     *
     * @param baseProperties the base properties
     * @param sliceID        the slice ID
     * @param radius         the radius
     * @param angles         the angles
     */
    public WheelSelector(UIObject baseProperties, String sliceID, Integer radius, Integer[] angles) {
        this(baseProperties, sliceID, radius, angles, null);
    }

    /**
     * Instantiates a new wheel selector.
     *
     * @param baseProperties the base properties
     * @param sliceID        the slice ID
     * @param radius         the radius
     * @param angles         the angles
     * @param values         the values
     */
    public WheelSelector(UIObject baseProperties, String sliceID, Integer radius, Integer[] angles, Integer[] values) {
        super(baseProperties);
        // Stored as given, null included; equals() and hashCode() both accept a null sliceID.
        this.sliceID = sliceID;
        this.radius = radius;
        this.angles = angles;
        this.values = values;
        skip("radius", "angles", "values");
    }

    /**
     * Gets the slice.
     *
     * @return the slice
     */
    @Deprecated
    public Slice getSlice() {
        logger.warn("Used depracated function!");
        // Resolves the slice lazily, only when none is cached, a JmmKeeper exists and sliceID is
        // neither null nor the empty marker. A found slice is kept, so later calls skip the lookup; a null
        // result is looked up again next time.
        if (this.slice == null && JmmKeeper.exists() && this.sliceID != null && !this.sliceID.equals(EMPTY_STRING))
            this.slice = JmmKeeper.jmm().getSlices().get(this.sliceID);
        return this.slice;
    }

    /**
     * Gets the slice ID.
     *
     * @return the slice ID
     */
    public String sliceID() {
        return this.sliceID;
    }

    /**
     * Gets the angles.
     *
     * @return the angles
     */
    public Integer[] getAngles() {
        // Returns the stored array itself, so element changes by the caller alter this object's
        // equals() and hashCode() results.
        return angles;
    }

    /**
     * Gets the radius.
     *
     * @return the radius
     */
    public Integer getRadius() {
        return radius;
    }

    /**
     * Gets values list.
     *
     * @return values list.
     */
    public Integer[] getValues() {
        return values;
    }

    /**
     * Uses the same fields as equals(), plus super; slice is left out so resolving it in
     * getSlice() never changes the hash.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + Arrays.hashCode(angles);
        result = prime * result + ((radius == null) ? 0 : radius.hashCode());
        result = prime * result + ((sliceID != null) ? sliceID.hashCode() : 0);
        result = prime * result + Arrays.hashCode(values);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        if (!(obj instanceof WheelSelector)) return false;
        WheelSelector other = (WheelSelector) obj;
        // Arrays.equals compares element by element; a null array equals only another null array.
        if (!Arrays.equals(angles, other.angles)) return false;
        if (radius == null) {
            if (other.radius != null) return false;
        } else if (!radius.equals(other.radius)) return false;
        if (sliceID == null) {
            if (other.sliceID != null) return false;
        } else if (!sliceID.equals(other.sliceID)) return false;
        if (!Arrays.equals(values, other.values)) return false;
        return true;
    }

    @Override
    public String toString() {
        return "WheelSelector [sliceID=" + sliceID + ", radius=" + radius + ", angles=" + Arrays.toString(angles) + ", values=" + Arrays.toString(values) + ", toString()=" + super.toString() + "]";
    }


}
