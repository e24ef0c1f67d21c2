/*
 * Named collection of sound identifiers, with value equality over its id and list. hashCode and
 * equals both use exactly these two fields, so equal groups hash alike and groups can serve as map
 * keys or be compared in lists, as the owning sound resource does.
 */
package com.bralevo.ngm.core.jmm.model.resource;

import com.bralevo.ngm.core.jmm.model.JmmObject;

import java.util.ArrayList;
import java.util.List;

public class SoundGroup  extends JmmObject{
    /**
     * The initial empty list is replaced by whatever the constructor receives, so the field can
     * end up null.
     */
    private List<String> groupedSounds = new ArrayList<>();
    
    public SoundGroup(String id, List<String> groupedSounds) {
        super(id);
        this.groupedSounds = groupedSounds;
    }

    public List<String> getGroupedSounds() {
        return groupedSounds;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((groupedSounds == null) ? 0 : groupedSounds.hashCode());
        result = prime * result + ((getId() == null) ? 0 : getId().hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof admits subclasses, so a subclass with the same id and sounds compares equal.
        if (!(obj instanceof SoundGroup))
            return false;
        SoundGroup other = (SoundGroup) obj;
        if (groupedSounds == null) {
            if (other.groupedSounds != null)
                return false;
        } else if (!groupedSounds.equals(other.groupedSounds))
            return false;
        if (getId() == null) {
            if (other.getId() != null)
                return false;
        } else if (!getId().equals(other.getId()))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "SoundGroup [id=" + getId() + ", groupedSounds=" + groupedSounds + "]";
    }


}
