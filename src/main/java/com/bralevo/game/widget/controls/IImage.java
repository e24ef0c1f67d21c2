/*
 * Declares reading and replacing the slice that an image widget draws.
 */
package com.bralevo.game.widget.controls;

import com.bralevo.game.widget.IWidget;
import com.bralevo.game.widget.common.Slice;

public interface IImage extends IWidget {
    Slice slice();

    @Deprecated
    void setImage(Slice image);

    void setSlice(Slice slice);
}
