/*
 * Sound resource that refers to frames and sound groups by their ids. The deprecated constructor
 * accepts full frame and group objects, keeps them, and derives the id lists from them; the newer
 * one stores id lists directly and leaves the deprecated fields at their defaults. Equality and
 * hashing cover both the id lists and the deprecated fields, so two resources with the same ids
 * can still differ depending on which constructor built them.
 */
package com.bralevo.ngm.core.jmm.model.resource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SoundResource extends LoadableResource {

    @Deprecated
    private List<SoundGroup> soundGroups = new ArrayList<>();

    private List<String> soundGroupIDs = new ArrayList<>();

    @Deprecated
    private Map<String, SoundFrame> frames;
    /**
     * Stays null when built by the deprecated constructor with null frames.
     */
    private List<String> frameIDs;

    @Deprecated
    public SoundResource(String id, String url, String group, Map<String, SoundFrame> frames, List<SoundGroup> soundgroups) {
        // Visibility is always passed as null for sound resources.
        super(id, url, group, null);
        this.frames = frames;
        if(frames != null) {
            frameIDs = new ArrayList<String>();
            // Ids follow the map's iteration order, so the order of frameIDs depends on the kind
            // of map supplied.
            for(SoundFrame frame: frames.values()) {
                frameIDs.add(frame.getId());
            }
        }
        this.soundGroups = soundgroups;
        // The ids are appended to the field's initial empty list, so a null group list leaves
        // soundGroupIDs empty rather than null.
        if(soundGroups != null) {
            for(SoundGroup soundGroup : soundgroups) {
                soundGroupIDs.add(soundGroup.getId());
            }

        }
    }

    public SoundResource(List<String> frameIDs, List<String> soundgroupIDs, String id, String url, String group) {
        super(id, url, group, null);
        this.frameIDs = frameIDs;
        // soundGroups keeps its initial empty list and frames stays null here, which equals and
        // hashCode take into account.
        this.soundGroupIDs = soundgroupIDs;
    }

    @Deprecated
    public List<SoundGroup> getSoundGroups() {
        return soundGroups;
    }

    public List<String> soundGroupIDs() {
        return soundGroupIDs;
    }

    @Deprecated
    public Map<String, SoundFrame> getFrames() {
        return frames;
    }

    public List<String> frameIDs() {
        return frameIDs;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((frameIDs == null) ? 0 : frameIDs.hashCode());
        result = prime * result + ((frames == null) ? 0 : frames.hashCode());
        result = prime * result + ((soundGroupIDs == null) ? 0 : soundGroupIDs.hashCode());
        result = prime * result + ((soundGroups == null) ? 0 : soundGroups.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // The parent's comparison runs first, so differing shared fields end the check before any
        // list is compared.
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof SoundResource))
            return false;
        SoundResource other = (SoundResource) obj;
        if (frameIDs == null) {
            if (other.frameIDs != null)
                return false;
        } else if (!frameIDs.equals(other.frameIDs))
            return false;
        if (frames == null) {
            if (other.frames != null)
                return false;
        } else if (!frames.equals(other.frames))
            return false;
        if (soundGroupIDs == null) {
            if (other.soundGroupIDs != null)
                return false;
        } else if (!soundGroupIDs.equals(other.soundGroupIDs))
            return false;
        if (soundGroups == null) {
            if (other.soundGroups != null)
                return false;
        } else if (!soundGroups.equals(other.soundGroups))
            return false;
        return true;
    }

    @Override
    public String toString() {
        // Only the id lists are printed; the parent's fields and the deprecated objects are left
        // out.
        return "SoundResource [frameIDs=" + frameIDs + ", soundGroupIDs=" + soundGroupIDs + "]";
    }


}
