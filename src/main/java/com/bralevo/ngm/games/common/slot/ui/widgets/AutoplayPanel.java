package com.bralevo.ngm.games.common.slot.ui.widgets;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.ui.widgets.ReversePanel;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Labeled;
import com.bralevo.utils.concurrent.Handler;

/**
 * The autoplay panel, shown while open: a slider over the spin counts the config offers ("values"; -1: until a
 * feature), its value shown in the "value" label; a tap on its track ("slider") picks a count.
 */
public class AutoplayPanel extends ReversePanel {

    /** The positions of the autoplay slider. */
    public class Slider {
        private int[] values = {10, 25, 50, 100, -1};
        private int index;

        public int[] getValues() {
            return values;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            if (index >= 0 && index < values.length) {
                this.index = index;
                Labeled label = lookup("value");
                if (label != null) {
                    label.setText(values[index] < 0 ? "\u221e" : String.valueOf(values[index]));
                }
            }
        }
    }

    private final Slider slider = new Slider();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        if (cfg.contains("values")) {
            slider.values = JMM.array(cfg.get("values"), slider.values);
        }
        slider.setIndex(cfg.contains("index") ? cfg.getInt("index") : 0);
        // a tap on the slider's track (its width shared out among the counts) picks the count at its place
        final Widget track = lookup("slider");
        if (track != null) {
            track.setOnClick(new Handler<ClickEvent>() {
                @Override
                public void handle(ClickEvent event) {
                    slider.setIndex(Math.min((int) (event.x() * slider.values.length / track.width()), slider.values.length - 1));
                }
            });
        }
    }

    /** The panel shows while open. */
    @Override
    protected void setExpanded(boolean value) {
        setVisible(value);
        super.setExpanded(value);
    }

    public Slider getSlider() {
        return slider;
    }

    /** The chosen spins (-1: until a feature). */
    public int getValue() {
        return slider.getValues()[slider.getIndex()];
    }
}
