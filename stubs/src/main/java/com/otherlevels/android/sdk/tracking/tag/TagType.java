// Stand-in for the OtherLevels push/marketing SDK (com.otherlevels.android.sdk), which no registry
// serves. Written from this project's callers; not the vendor's code. It accepts calls and sends nothing.
package com.otherlevels.android.sdk.tracking.tag;

public enum TagType {
    NUMERIC,
    STRING,
    TIMESTAMP
}
