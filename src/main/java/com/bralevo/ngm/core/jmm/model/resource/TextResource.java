/*
 * Immutable text value with an id, compared by its parent's identity fields plus the text itself.
 * The one-argument constructor gives every such resource the same fixed id, so those instances
 * differ only by value as far as equality and hashing go.
 */
package com.bralevo.ngm.core.jmm.model.resource;

import com.bralevo.ngm.core.jmm.model.JmmObject;

public class TextResource extends JmmObject {

    private final String value;

    public TextResource(String value) {
        // Every resource built this way shares this literal id, so ids alone cannot tell them
        // apart.
        super("GENARETED_ID#");
        this.value = value;
    }

    public TextResource(String id, String value) {
        super(id);
        this.value = value;
    }

    public String getValue() {
        return value;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + ((value == null) ? 0 : value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        // Parent fields must match first; the text is compared only after that, with two null
        // values counting as equal.
        if (!super.equals(obj))
            return false;
        if (!(obj instanceof TextResource))
            return false;
        TextResource other = (TextResource) obj;
        if (value == null) {
            if (other.value != null)
                return false;
        } else if (!value.equals(other.value))
            return false;
        return true;
    }

    @Override
    public String toString() {
        return "TextResource [value=" + value + ", Id=" + getId() + "]";
    }
}
