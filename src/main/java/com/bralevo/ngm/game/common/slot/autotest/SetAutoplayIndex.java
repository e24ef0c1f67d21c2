/*
 * Sets the selected index of the autoplay wheel widget for an autotest request and answers with a
 * result of "ok" or "error". It first looks for a wheel in the "autoplay_wheels" group whose id
 * ends with a suffix built from the regulation's autoplay values. If no such wheel is found, it
 * falls back to the widget "autoplay_wheel_full".
 */
package com.bralevo.ngm.game.common.slot.autotest;

import com.bralevo.game.autotest.AutotestApi;
import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.Widget;
import com.bralevo.game.widget.slot.wheel.WheelSelectorWidget;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.ngm.game.common.core.CommonConsts;
import com.bralevo.ngm.game.common.core.requlation.Regulation;
import com.bralevo.utils.log.Logger;

import java.util.Iterator;
import java.util.List;

public class SetAutoplayIndex implements TestRequestHandler {
    private static final String AUTOPLAY_WHEEL_SUFFIX_SEPARATOR = "_";

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> jRequest) {
        String result;
        // Any Throwable is caught here, so a missing regulation, a missing widget, a wheel that is
        // not a WheelSelectorWidget or a bad "index" field all produce "error" instead of failing
        // the request.
        try {
            Regulation regulation = (Regulation) GameContext.get(CommonConsts.Key.REGULATIONS);
            List<Widget> wheelContainer = AutotestApi.getStage().current().getRoot().lookupGroup("autoplay_wheels");
            Widget wheel = getAutoplayWheel(wheelContainer, regulation.getAutoplayValues());
            // A null wheel comes from empty or null autoplay values, a null group, or no id
            // matching the suffix.
            if (wheel == null) {
                wheel = AutotestApi.getStage().current().getRoot().lookup("autoplay_wheel_full");
            }
            ((WheelSelectorWidget) wheel).setIndex(jRequest.getInt("index"));
            result = "ok";
        } catch (Throwable e) {
            Logger.error("[SetAutoplayIndex] Cannot set index to autoplay selector: " + e.getMessage());
            result = "error";
        }
        return new JMBasicObject("result", new JMText(result));
    }

    /**
     * Returns the first wheel in list order whose id ends with the suffix, so if two ids share the
     * same ending, the earlier one wins.
     */
    private Widget getAutoplayWheel(List<Widget> autoplayWheels, List<Integer> autoplayValues) {
        if (autoplayValues == null || autoplayValues.isEmpty()) {
            return null;
        }

        String wheelSuffix = getAutoplayWheelSuffix(autoplayValues);
        if (autoplayWheels != null) {
            for (Widget autoplayWheel : autoplayWheels) {
                if (autoplayWheel.getId().endsWith(wheelSuffix)) {
                    return autoplayWheel;
                }
            }
        }

        return null;
    }

    /**
     * Prefixes each value with "_", so the values [10, 25, 50] give "_10_25_50", and an id such as
     * "autoplay_wheel_10_25_50" matches.
     */
    private String getAutoplayWheelSuffix(List<Integer> values) {
        StringBuilder result = new StringBuilder("");

        for (Integer value : values) {
            result
                    .append(AUTOPLAY_WHEEL_SUFFIX_SEPARATOR)
                    .append(value);
        }

        return result.toString();
    }
}
