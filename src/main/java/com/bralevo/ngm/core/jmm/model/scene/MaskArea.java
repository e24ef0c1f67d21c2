/*
 * Mask widget that stores a slice ID and resolves the mask Slice lazily from the JMM held by
 * JmmKeeper. Equality and hashing add the slice ID to the base properties, while toString shows
 * only the ID.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.Slice;

/*
 * Класс для масок
 */
public class MaskArea extends UIObject {
    private static final String EMPTY_STRING = ""; // Переменная-заглушка
    
    @Deprecated
    private Slice maskSlice;
    private  final String sliceID;

    @Deprecated
    public MaskArea(UIObject baseProperties, Slice maskSlice) {
        super(baseProperties);
        this.maskSlice = maskSlice;

        if(this.maskSlice != null){
            this.sliceID = this.maskSlice.getId();
        }else{
            this.sliceID = EMPTY_STRING;
        }

        skip("slice");
    }

    public MaskArea(UIObject baseProperties, String sliceID) {
        super(baseProperties);
        // Unlike the Slice constructor, this one stores a null ID as it is, which is why hashCode
        // and equals handle a null sliceID.
        this.sliceID = sliceID;
        skip("slice");
    }

    @Deprecated
    public Slice getMaskSlice() {
        // Caches the first non-null slice; until one is found, each call repeats the lookup with
        // the stored ID, null included.
        if(this.maskSlice == null && JmmKeeper.exists()){
            this.maskSlice = JmmKeeper.jmm().getSlices().get(this.sliceID);
        }
        return this.maskSlice;
    }

    public String sliceID(){
        return this.sliceID;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((this.sliceID == null) ? 0 : sliceID.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        if (!(obj instanceof MaskArea)) {
            return false;
        }
        MaskArea other = (MaskArea) obj;
        if (this.sliceID == null) {
            if (other.sliceID != null) {
                return false;
            }
        } else if (!this.sliceID.equals(other.sliceID)) {
            return false;
        }
        return true;
    }

	@Override
	public String toString() {
		return "MaskArea [sliceID=" + sliceID + "]";
	}

}
