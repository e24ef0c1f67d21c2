/*
 * Adds up the byte sizes of loaded URLs in two totals, preloaded and deferred. Once the expected
 * number of results has arrived, it logs both in KB. Sizes are fetched asynchronously through the
 * toolkit's IO tools, and the meter stays inactive when those tools cannot fetch sizes.
 */
package com.bralevo.ngm.uicore.stage.loading;

import com.bralevo.ngm.uicore.platform.tools.IOTools;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Resources;
import com.bralevo.utils.MathUtils;
import com.bralevo.utils.concurrent.Callback;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

public class SizeMeter {

    private static final Log log = Logger.getLogger(SizeMeter.class);

    private float sizePreloadedImages;
    private float sizeDeferredImages;
    private int loadedCount;
    private int totalCount;
    /**
     * Decided once, in the constructor. When it is false, init only resets and measureSize does
     * nothing.
     */
    private boolean active;

    public SizeMeter() {
        IOTools ioTools = Project.getToolkit().getIOTools();
        active = ioTools.hasAbility(IOTools.Ability.FETCH_SIZE);
    }

    public boolean isActive() {
        return active;
    }

    public void init(int imagesCount) {
        reset();
        if (isActive()) {
            this.totalCount = imagesCount;
        }
    }

    public void measureSize(String imageUrl, final boolean deferred) {
        if (isActive()) {
            String url = Resources.resolve(imageUrl, Resources.Dir.IMAGES, true);
            Project.getToolkit().getIOTools().fetchSize(url, new Callback<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    sizeMeasured(result, deferred);
                }
                @Override
                public void onFailure(Throwable cause) {
                }
            });
        }
    }

    private void sizeMeasured(int size, boolean deferred) {
        if (deferred) {
            sizeDeferredImages += size;
        } else {
            sizePreloadedImages += size;
        }
        // Example: with totalCount 2 and preloaded sizes 2048 and 1024, the second result logs
        // 3072/1024 = 3 KB preloaded and then resets. A totalCount of 0 never matches, because the
        // first increment already gives 1.
        if (++loadedCount == totalCount) {
            log.info("Preloaded = " + MathUtils.round(sizePreloadedImages / 1024) + "KB Deferred = " + MathUtils.round(sizeDeferredImages / 1024) + "KB");
            reset();
        }
    }

    private void reset() {
        sizePreloadedImages = 0;
        sizeDeferredImages = 0;
        loadedCount = 0;
        totalCount = 0;
    }

}
