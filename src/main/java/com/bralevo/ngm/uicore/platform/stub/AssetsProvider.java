/*
 * Supplies the Assets for a platform; the nested Stub builds an AssetsStub bound to the platform
 * it is given.
 */
package com.bralevo.ngm.uicore.platform.stub;

import playn.core.AbstractPlatform;
import playn.core.Assets;

public interface AssetsProvider {

    Assets getAssets(AbstractPlatform platform);


    class Stub implements AssetsProvider {

        @Override
        public Assets getAssets(AbstractPlatform platform) {
            return new AssetsStub(platform);
        }
    }
}
