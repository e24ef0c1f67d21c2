// Stand-in for androidx.viewbinding (the ViewBinding runtime), which no registry serves here.
// Written from this project's generated binding classes; not the vendor's code.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
