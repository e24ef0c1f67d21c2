/*
 * A font's height, ascent, descent, leading, emWidth and scWidth as floats.
 */
package com.bralevo.ngm.uicore.graphic.text;

public interface FontMetrics {

    public float height();

    public float ascent();

    public float descent();

    public float leading();

    public float emWidth();

    public float scWidth();
}
