/*
 * Image widget that stores a slice ID and resolves the Slice lazily from the shared JMM held by
 * JmmKeeper. A null slice or null ID becomes EMPTY_STRING, so sliceID() never returns null. Sizes
 * come from the base properties or, failing that, from the resolved slice. Equality and hashing
 * add the slice ID to the base.
 */
package com.bralevo.ngm.core.jmm.model.scene;

import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Size;

/**
 * Сущность содержит ID слайса вместо объекта {@link Slice}; применен lazy get.
 * 
 */
public class Image extends UIObject {
    private static final String EMPTY_STRING = ""; // Переменная-заглушка
    
    @Deprecated
	private Slice slice;
    private final String sliceID;

    @Deprecated
    public Image(Slice slice, UIObject baseProperties) {
        super(baseProperties);
        this.slice = slice;
        
        if(slice != null){
            this.sliceID = slice.getId();
        }else{
            this.sliceID = EMPTY_STRING;
        }
        
        skip("slice");
    }

    public Image(String sliceId, UIObject baseProperties) {
        super(baseProperties);
        this.sliceID = sliceId == null ?
                EMPTY_STRING
                :
                sliceId
        ;
        
        skip("slice");
    }
    
    @Override
    public Pair<Size> getSizesPair() {
        // Calls getSlice() twice, so both calls may run the lookup until a slice is cached.
        return super.getSizesPair() != null ? super.getSizesPair() : getSlice() != null ? getSlice().getSizes() : null;
    }

    @Deprecated
    public Slice getSlice() {
        // The lookup runs only while no slice is cached and a JMM exists. A slice that is found is
        // kept, but a null result is retried on the next call.
        if(slice == null && JmmKeeper.exists()) {
            slice = JmmKeeper.jmm().getSlices().get(sliceID);
        }
        return slice;
    }

    public String sliceID() {
        return sliceID;
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = super.hashCode();
		result = prime * result + ((sliceID == null) ? 0 : sliceID.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!super.equals(obj))
			return false;
		if (!(obj instanceof Image))
			return false;
		Image other = (Image) obj;
		if (sliceID == null) {
			if (other.sliceID != null)
				return false;
		} else if (!sliceID.equals(other.sliceID))
			return false;
		return true;
	}
	
	@Override
	public String toString() {
		return "Image [sliceID=" + sliceID + super.toString() + "]";
	}
}
