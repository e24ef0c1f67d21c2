/*
 * Debug configuration scene for the cascade reel rotation settings. The constructor installs a
 * UACUCascadeReelsRotationConfig as reelsCfg. fillDefaultValues writes its delays into spinners
 * and its orders and anticipation delays into CSV text fields, and fillCustomValues reads them
 * back, parsing each order through getOrder.
 */
package com.bralevo.ngm.games.common4.uacu.stage;

import com.bralevo.ngm.games.common4.core.utils.StringUtils;
import com.bralevo.ngm.games.common4.slot.ui.stage.DebugConfigScene;
import com.bralevo.ngm.games.common4.uacu.model.config.UACUCascadeReelsRotationConfig;
import com.bralevo.ngm.uicore.widget.controls.input.TextInput;
import com.bralevo.utils.log.Logger;

import java.util.List;

public class UACUCascadeConfigScene<T extends UACUCascadeConfigView> extends DebugConfigScene<T> {

    public UACUCascadeConfigScene() {
        super();
        // Replaces the base scene's config object, so both fill methods can cast reelsCfg to this
        // type.
        reelsCfg = new UACUCascadeReelsRotationConfig();
    }

    @Override
    protected void fillDefaultValues() {
        super.fillDefaultValues();

        UACUCascadeReelsRotationConfig cfg = (UACUCascadeReelsRotationConfig) reelsCfg;

        view().nextWaveDelay().setValue(cfg.getNextWaveDelay());
        view().startOrder().setText(StringUtils.listToCSV(cfg.getStartOrder()));
        view().stopOrder().setText(StringUtils.listToCSV(cfg.getStopOrder()));
        view().fallOrder().setText(StringUtils.listToCSV(cfg.getFallOrder()));
        view().antcpFallOrder().setText(StringUtils.listToCSV(cfg.getAntcpFallOrder()));
        view().antcpNextReelStopDelay().setText(StringUtils.listToCSV(cfg.getAntcpNextReelStopDelay()));
        view().chainBumpDelay().setValue(cfg.getChainBumpDelay());
    }

    @Override
    protected void fillCustomValues() {
        super.fillCustomValues();

        UACUCascadeReelsRotationConfig cfg = (UACUCascadeReelsRotationConfig) reelsCfg;

        // Spinner values are narrowed to int, so any fractional part is dropped.
        cfg.setNextWaveDelay((int) view().nextWaveDelay().getValue());

        cfg.setStartOrder(getOrder(view().startOrder(), cfg.getStartOrder()));
        cfg.setStopOrder(getOrder(view().stopOrder(), cfg.getStopOrder()));
        cfg.setFallOrder(getOrder(view().fallOrder(), cfg.getFallOrder()));
        cfg.setAntcpFallOrder(getOrder(view().antcpFallOrder(), cfg.getAntcpFallOrder()));

        cfg.setAntcpNextReelStopDelay(setReelDelays(view().antcpNextReelStopDelay(), cfg.getAntcpNextReelStopDelay()));

        cfg.setChainBumpDelay((int) view().chainBumpDelay().getValue());
    }

    /**
     * Parses a CSV order such as "3,1,2" into [3, 1, 2]. Empty text returns null. Text that cannot
     * be parsed falls back to defValue and logs the failure. The field is then rewritten with the
     * normalized CSV. A single 0 is replaced by RANDOM_ORDER after the field is rewritten, so the
     * field still shows "0".
     */
    protected List<Integer> getOrder(TextInput textInput, List<Integer> defValue) {
        String text = textInput.getText();
        List order = null;
        if (!text.isEmpty()) {
            order = StringUtils.csvToList(text, StringUtils.StringConverter.TO_INT);
            if (order == null) {
                Logger.info("[DebugConfigScene] Cannot parse delays");
                order = defValue;
            }
            textInput.setText(StringUtils.listToCSV(order));

            if (order.size() == 1 && ((Integer) order.get(0)).intValue() == 0) {
                order = UACUCascadeReelsRotationConfig.RANDOM_ORDER;
            }
        }
        return order;
    }

}
