package com.bralevo.ngm.uicore.platform;

import com.bralevo.ngm.uicore.graphic.G2DSurface;

/**
 * Android version of the G2D facility.
 */
public class G2DAndroid extends G2DSurface {
}
