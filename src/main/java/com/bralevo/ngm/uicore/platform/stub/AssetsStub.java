/*
 * Satisfies PlayN's asset loading with placeholders and never reads the given paths. Static and
 * loaded images become ImageStub objects and async images AsyncImageStub objects. Sounds are
 * silent, text is an empty string, and bytes are an empty array.
 */
package com.bralevo.ngm.uicore.platform.stub;

import com.bralevo.ngm.uicore.platform.stub.graphics.AsyncImageStub;
import com.bralevo.ngm.uicore.platform.stub.graphics.ImageStub;

import playn.core.AbstractAssets;
import playn.core.AbstractPlatform;
import playn.core.AsyncImage;
import playn.core.Image;
import playn.core.Sound;
import playn.core.gl.Scale;

public class AssetsStub extends AbstractAssets {


    public AssetsStub(AbstractPlatform plat) {
        super(plat);
    }

    @Override
    protected Image createStaticImage(Object iimpl, Scale scale) {
        return new ImageStub();
    }

    @Override
    protected AsyncImage createAsyncImage(float width, float height) {
        return new AsyncImageStub();
    }

    @Override
    public Sound getSound(String path) {
        return new Sound.Silence();
    }

    @Override
    public String getTextSync(String path) throws Exception {
        return "";
    }

    @Override
    public byte[] getBytesSync(String path) throws Exception {
        return new byte[]{};
    }

    @Override
    protected Image loadImage(String path, ImageReceiver recv) {
        // Returns the placeholder at once without calling recv, so a caller that waits on the
        // receiver for a load result gets no callback from here.
        return new ImageStub();
    }
}
