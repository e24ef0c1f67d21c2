/*
 * Builds a grid of label rows from string arrays and tracks which data row is selected. setData
 * drops the previous row panels and lays out the new ones from the table's current size, so the
 * table must be sized first. Every row after the header gets a click handler that calls
 * setSelectedRowIndex. That method dims every other data row.
 */
package com.bralevo.ngm.game.common.table.ui.widget;

import com.bralevo.game.events.interaction.ClickHandler;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.parents.PanelWidget;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of the select-limits dialog: a header row and one row per limit; a tap on a row selects
 * it. Rows are laid out one under the other, each cell a label.
 */
public class SelectLimitTable extends PanelWidget {

    private final List<String[]> rows = new ArrayList<>();
    private final List<PanelWidget> rowPanels = new ArrayList<>();
    /**
     * -1 means no row is selected; indexes count from the first row under the header.
     */
    private int selectedRowIndex = -1;

    public void setData(List<String[]> data) {
        rows.clear();
        // The data list must not be null, since addAll throws on null.
        rows.addAll(data);
        for (PanelWidget row : rowPanels) {
            row.removeFromParent();
        }
        rowPanels.clear();
        // Starts at 1 so that empty data still gives a nonzero divisor for the cell width.
        int columns = 1;
        for (String[] row : rows) {
            columns = Math.max(columns, row.length);
        }
        // Table height is split evenly, so a height of 300 with 4 rows gives rows of 75.
        int rowHeight = rows.isEmpty() ? 0 : Math.max(1, height() / Math.max(1, rows.size()));
        // Integer division can leave a remainder: a width of 400 with 3 columns gives cells of
        // 133, leaving 1 pixel unused.
        int cellWidth = Math.max(1, width() / columns);
        for (int r = 0; r < rows.size(); r++) {
            // Shifted down by one because row 0 is the header. It is captured as final for the
            // click handler.
            final int index = r - 1;
            PanelWidget rowPanel = new PanelWidget();
            rowPanel.setSize(width(), rowHeight);
            rowPanel.setPosition(0, r * rowHeight);
            String[] cells = rows.get(r);
            for (int c = 0; c < cells.length; c++) {
                LabelWidget cell = new LabelWidget();
                cell.setSize(cellWidth, rowHeight);
                cell.setPosition(c * cellWidth, 0);
                cell.setValue(cells[c]);
                cell.setVisible(true);
                rowPanel.addChild(cell);
            }
            if (r > 0) {
                rowPanel.addClickHandler(new ClickHandler() {
                    @Override
                    public void onClick() {
                        setSelectedRowIndex(index);
                    }
                });
            }
            rowPanel.setVisible(true);
            rowPanels.add(rowPanel);
            addChild(rowPanel);
        }
    }

    /** The selected limit row (0 is the first row under the header). */
    public int getSelectedRowIndex() {
        return selectedRowIndex;
    }

    public void setSelectedRowIndex(int index) {
        selectedRowIndex = index;
        // Starts at 1 to leave the header untouched. With index -1, every data row drops to 0.6
        // alpha.
        for (int r = 1; r < rowPanels.size(); r++) {
            rowPanels.get(r).setAlpha(r - 1 == index ? 1f : 0.6f);
        }
    }

    public void showTable() {
        setVisible(true);
    }

    public void hideTable() {
        setVisible(false);
    }
}
