/*
 * Scrollable paytable that turns each configured row into a list of text cells and hands the whole
 * table to a content widget in one setData call. setup reads optional overrides for the multiplier
 * postfix and the text prefix, attaches the scroll bar and builds PaytableRow objects from
 * "paytable_rows". It then fills the table once. Each show fills it again and sends a UI-state
 * request. Subclasses can add rows around the configured ones through insertTopRows and
 * insertBottomRows, and can supply their own row class through createPaytableRow.
 */
package com.bralevo.ngm.games.common.table.roulette.ui.widget.paytable;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMArray;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.games.common.core.context.GameContext;
import com.bralevo.ngm.games.common.core.ui.widgets.ScrollBar;
import com.bralevo.ngm.games.common.table.roulette.model.common.bet.BetType;
import com.bralevo.ngm.games.common.table.roulette.model.config.BetTypeConfig;
import com.bralevo.ngm.uicore.project.Resources;

import java.util.ArrayList;
import java.util.List;

public class ScrollPaytableWidget extends PaytableWidget {

    protected static final String MULTIPLIER_POSTFIX_KEY = "multiplier_postfix_key";
    protected static final String TEXT_PREFIX_KEY = "text_prefix_key";

    protected ScrollPaytableContentWidget contentWidget;

    /**
     * Appended to the payout multiplier when a row gives no multiplier text, so a payout of 35
     * shows as "35 : 1".
     */
    protected String multiplierPostfix = " : 1";
    /**
     * Joined to a row's bet type to form its text key when the row has no title, so bet type "abc"
     * looks up "scroll_paytable_abc".
     */
    protected String textPrefix = "scroll_paytable_";// keys for default translation

    protected final List<PaytableRow> paytableRowsList = new ArrayList<>();

    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);

        // Both overrides are read before the rows are built and filled, so the first updateLimits
        // already uses them.
        if (cfg.contains(MULTIPLIER_POSTFIX_KEY)) {
            multiplierPostfix = cfg.getString(MULTIPLIER_POSTFIX_KEY);
        }

        if (cfg.contains(TEXT_PREFIX_KEY)) {
            textPrefix = cfg.getString(TEXT_PREFIX_KEY);
        }

        contentWidget = (ScrollPaytableContentWidget) lookup("paytable_content");
        contentWidget.setScrollBar((ScrollBar) lookup("scroll"));
        setupBetsTypeContainer(cfg);

    }

    private void setupBetsTypeContainer(JMObject<JMNode> cfg) {
        String paytableRowsKey = "paytable_rows";
        // Without "paytable_rows" the list stays empty, and the table holds only what the top and
        // bottom hooks add.
        if (cfg.contains(paytableRowsKey)) {
            JMArray<JMObject<JMNode>> jmArray = (JMArray<JMObject<JMNode>>) cfg.get(paytableRowsKey);
            for (int i = 0; i < jmArray.size(); i++) {
                paytableRowsList.add(createPaytableRow(jmArray.get(i)));
            }
        }
        // Filling the table here means it already has content before the first show.
        updateLimits();
    }

    protected PaytableRow createPaytableRow(JMObject<JMNode> jmNode) {
        return new PaytableRow(jmNode);
    }

    @Override
    public void show() {
        super.show();
        updateLimits();
        // The refresh runs before the request is sent, so the table is current whenever the popup
        // becomes visible.
        GameContext.cp().sendSetUiElementsStateRequest(true, false);
    }

    public void updateLimits() {
        // Rows are assembled in a fixed order: top hook rows, then configured rows in config
        // order, then bottom hook rows.
        List<List<String>> data = new ArrayList<List<String>>();

        insertTopRows(data);

        for (PaytableRow row : paytableRowsList) {
            List<String> rowData = new ArrayList<String>();
            if (row.isTitle()) {
                // A title row yields a single cell, its title key looked up directly in Resources.
                rowData.add(Resources.getText(row.rowTitle));
            } else {
                // A non-title row needs a bet_type that, upper-cased, is a BetType constant
                // present in the map. Otherwise valueOf throws or the config is null.
                BetTypeConfig betTypeConfig = betTypesMap.get(BetType.valueOf(row.getBetType().toUpperCase(java.util.Locale.ROOT)));

                // A bet row yields four cells: title, multiplier, formatted minimum limit and
                // formatted maximum limit.
                rowData.add(row.getRowTitle());
                rowData.add(row.getMultiplier(betTypeConfig.getPayoutMultiplier()));
                rowData.add(GameContext.formatAmount(betTypeConfig.getMinLimit()));
                rowData.add(GameContext.formatAmount(betTypeConfig.getMaxLimit()));
            }
            data.add(rowData);
        }

        insertBottomRows(data);
        contentWidget.setData(data);
    }

    /**
     * Both hooks add nothing by default.
     */
    protected void insertTopRows(List<List<String>> data) {}

    protected void insertBottomRows(List<List<String>> data) {}

    /**
     * One configured table row, read from a single config object. Null values fall back to
     * defaults in the getters below.
     */
    protected class PaytableRow {
        public static final String ROW_TYPE_KEY = "row_type";
        public static final String BET_TYPE_KEY = "bet_type";
        public static final String TITLE_KEY = "title";
        public static final String MULTIPLIER_KEY = "multiplier";
        public static final String TITLE_ROW = "title_row";

        protected final String rowType;
        protected final String betType;
        protected final String rowTitle;
        protected final String multiplier;

        public PaytableRow(JMObject<JMNode> jmNode) {
            rowType = jmNode.getString(ROW_TYPE_KEY);
            betType = jmNode.getString(BET_TYPE_KEY);
            rowTitle = jmNode.getString(TITLE_KEY);
            multiplier = jmNode.getString(MULTIPLIER_KEY);
        }

        public boolean isTitle() {
            // A row counts as a title only when row_type is exactly "title_row"; any other or
            // missing value makes it a bet row.
            return rowType != null && TITLE_ROW.equals(rowType);
        }

        public String getBetType() {
            return betType;
        }

        public String getMultiplier(int payoutMultiplier) {
            // Explicit multiplier text from the config wins. Otherwise the payout plus the postfix
            // is shown.
            return multiplier != null ? multiplier : String.valueOf(payoutMultiplier) + multiplierPostfix;
        }

        public String getRowTitle() {
            // The key is the explicit title if present, else the prefix plus the bet type. Either
            // way it is resolved through Resources.
            return Resources.getText(rowTitle != null ? rowTitle : textPrefix + betType);
        }

        public String getRowType() {
            return rowType;
        }

        public String getMultiplier() {
            return multiplier;
        }

    }
}
