/*
 * Builds a debug overlay scene from one shared instance that debug() adds to or removes from the
 * Stage overlays. Its anchor-laid root holds an FPS meter, a Debug widget, an EnvironmentInfo view
 * and, when the autotest flag is on, an autotest button. The Debug widget is a toggle button over
 * a hidden Scroll that stacks Sections. Each Section is a grid of buttons that can collapse under
 * a titled header. Adding a Section to a Debug records the Debug as its owner, so the section can
 * close the panel. Painting suspends Stats tracking, so the overlay's own drawing is kept out of
 * the figures.
 */
package com.bralevo.ngm.uicore.stage;

import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.common.Priority;
import com.bralevo.ngm.uicore.events.common.ActionEvent;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.graphic.G2D;
import com.bralevo.ngm.uicore.project.Audio;
import com.bralevo.ngm.uicore.project.Flag;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.stage.debug.AutotestButton;
import com.bralevo.ngm.uicore.stage.debug.DeviceInfo;
import com.bralevo.ngm.uicore.stage.debug.EnvironmentInfo;
import com.bralevo.ngm.uicore.stage.debug.FPSMeter;
import com.bralevo.ngm.uicore.stage.debug.GraphicsDebug;
import com.bralevo.ngm.uicore.stage.views.View;
import com.bralevo.ngm.uicore.utils.tracking.Stats;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Button;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;
import com.bralevo.ngm.uicore.widget.parents.AnchorPanel;
import com.bralevo.ngm.uicore.widget.parents.HBox;
import com.bralevo.ngm.uicore.widget.parents.Pane;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.ngm.uicore.widget.parents.RootPanel;
import com.bralevo.ngm.uicore.widget.parents.SwipePanel;
import com.bralevo.ngm.uicore.widget.parents.TilePanel;
import com.bralevo.ngm.uicore.widget.parents.VBox;
import com.bralevo.ui.device.Orientation;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.log.Logger;

import playn.core.util.Clock;

public class DebugScene extends Scene<View> {

    /**
     * Property key that markDebuggable sets to TRUE on the shared instance's root.
     */
    public static final String DEBUGABLE = "debugableStuff";

    /**
     * Created on the first debug(true) and reused after that, so widget state survives hiding and
     * showing again.
     */
    private static DebugScene INSTANCE;

    /**
     * Passing true adds the shared instance as a Stage overlay; passing false removes it but keeps
     * the instance for later use.
     */
    public static void debug(boolean show) {
        if (show) {
            if (INSTANCE == null) {
                INSTANCE = new DebugScene();
            }
            Stage.addOverlay(INSTANCE);
        } else {
            Stage.removeOverlay(INSTANCE);
        }
    }

    /**
     * Does nothing until debug(true) has created the instance.
     */
    public static void markDebuggable() {
        if (INSTANCE != null) {
            RootPanel root = INSTANCE.root();
            root.setProperty(DEBUGABLE, Boolean.TRUE);
        }
    }


    private final Debug debug;

    private final EnvironmentInfo environmentInfo;

    /**
     * Set only in init, so onShow, onHide and hide depend on init having run first.
     */
    private GraphicsDebug graphicsDebug;

    public DebugScene() {
        this(true);
    }

    /**
     * @param showButton whether the debug button is visible
     */
    public DebugScene(boolean showButton) {
        // Built in the constructor rather than in init, so getDebug and its addSection can be used
        // before the scene is shown.
        this.debug = new Debug(showButton);
        this.environmentInfo = new EnvironmentInfo();
    }

    @Override
    public void init() {
        super.init();

        if (root().getId() == null) {
            root().setId("debug-scene");
        }

        // The anchor values set below only apply under this AnchorLayout.
        root().setLayout(new AnchorLayout());

        AnchorPanel.setAnchors(debug, "0 0 5% 0");
        AnchorPanel.setAnchors(environmentInfo, 0f);

        // The audio section is added after the untitled main section that Debug creates, so the
        // main section stays first.
        debug.addSection(getAudioSection());

        graphicsDebug = new GraphicsDebug();
        debug.addSection(graphicsDebug);
        FPSMeter fps = graphicsDebug.getFpsMeter();
        // The FPS meter comes from graphicsDebug but is added to root directly, outside the Debug
        // panel, so hiding the panel leaves it on screen; hide() turns it off separately.
        AnchorPanel.setAnchors(fps, 0f, null, null, 0f);

        root().addChildren(fps, debug, environmentInfo);

        // The autotest button is added only while the AUTOTEST flag is active at init time.
        if (Flag.AUTOTEST.isActive()) {
            AutotestButton autotestButton = new AutotestButton();
            AnchorPanel.setAnchors(autotestButton, "0 0 70 0");
            root().addChildren(autotestButton);
        }
    }

    /**
     * Paints with stats tracking switched off, so the debug overlay is not counted.
     */
    @Override
    public void paint(G2D g2d, Clock clock) {
        // The previous Stats state is saved and restored afterwards, so painting never switches
        // tracking on if it was off.
        boolean statusOfStats = Stats.isActive();
        Stats.activate(false);
        super.paint(g2d, clock);
        Stats.activate(statusOfStats);
    }

    private Section getAudioSection() {
        Section audio = new Section("Audio");
        // BG_H1 gives this button a different background from the BG_H3 default of
        // createButton(String).
        audio.addButton(Section.createButton("Load Audio", Section.BG_H1), new Handler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                Audio.load();
            }
        });
        return audio;
    }

    @Override
    public void onShow() {
        super.onShow();
        // Forwards visibility changes to graphicsDebug.
        graphicsDebug.onShow();
    }

    @Override
    public void onHide() {
        super.onHide();
        graphicsDebug.onHide();
    }


    /**
     * Hides the panel, the Debug button and the FPS meter, but leaves the scene registered as an
     * overlay.
     */
    public void hide() {
        debug.hide();
        graphicsDebug.getFpsMeter().setVisible(false);
    }

    public Debug getDebug() {
        return debug;
    }

    /**
     * @deprecated use getEnvironmentInfo() instead
     */
    public DeviceInfo getDeviceInfo() {
        Logger.info("@deprecated use getEnvironmentInfo() instead");
        return new DeviceInfo();
    }

    public EnvironmentInfo getEnvironmentInfo() {
        return environmentInfo;
    }


    /**
     * A VBox holding an optional header and a TilePanel of buttons laid out with 8-pixel gaps and
     * 7 preferred columns.
     */
    public static class Section extends VBox {

        public static final Background BG_H1 = new Background("#c44");

        public static final Background BG_H2 = new Background("#ccc0");

        public static final Background BG_H3 = new Background("#90c0");

        /**
         * Set by Debug.addSection; it stays null for a section never added to a Debug, and
         * hideOwner then does nothing.
         */
        private Debug owner;

        private String title;

        /**
         * All buttons go into this grid, not into the section itself, so the header can hide them
         * together.
         */
        final TilePanel panel;

        public Section() {
            this("");
        }

        /**
         * @param title section title
         */
        public Section(String title) {
            // The title is stored before hasTitle is checked below.
            setTitle(title);

            setFillWidth(true);

            panel = new TilePanel();
            panel.setHgap(8);
            panel.setVgap(8);
            panel.setPrefCols(7);

            // A null, empty or whitespace-only title gets no header, so such a section cannot
            // collapse; the no-argument constructor's "" is one example.
            if (hasTitle()) {
                final Header header = new Header(title);
                // clicking the header collapses or expands the section
                header.setOnClick(new Handler<ClickEvent>() {
                    @Override
                    public void handle(ClickEvent event) {
                        // The panel's managed flag doubles as the expanded state, and visibility
                        // and managed are always flipped together. For example, a visible grid
                        // becomes hidden and unmanaged, and the indicator switches to its
                        // collapsed background.
                        boolean z = !panel.isManaged();
                        panel.setVisible(z);
                        panel.setManaged(z);
                        header.setExpanded(z);
                    }
                });
                addChildren(header);
            }

            // Adds a 5-pixel bottom margin, applied through the parent VBox's margin setting.
            setMargin(new Insets(0, 0, 5, 0));

            addChildren(panel);
        }


        protected void setOwner(Debug owner) {
            this.owner = owner;
        }

        protected Debug getOwner() {
            return owner;
        }

        public void hideOwner() {
            if (owner != null) {
                owner.hidePanel();
            }
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMargin(Insets margin) {
            VBox.setMargin(this, margin);
        }

        protected boolean hasTitle() {
            // The trim makes a title of only spaces count as no title.
            return title != null && title.trim().isEmpty() == false;
        }


        /**
         * @param text button text
         * @param back button bg
         */
        public static Button createButton(String text, Background back) {
            Button btn = new Button(text);
            // Uses the button text as its group id.
            btn.setGroupId(text);
            btn.setTextFit(true, false, true);
            btn.setTextPadding(new Insets(0, 3));
            btn.setBackground(back);
            // Preferred size is 80 by 22, with text fitting and 3-pixel side padding.
            btn.setPrefSize(80, 22);
            btn.setMinSize(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
            btn.setMaxSize(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
            return btn;
        }


        /**
         * @param text button text
         */
        public static Button createButton(String text) {
            // BG_H3 is the default background for section buttons.
            return createButton(text, BG_H3);
        }


        public Button addButton(Button btn) {
            panel.addChildren(btn);
            return btn;
        }

        /**
         * The handler is set before the button is added to the grid.
         */
        public Button addButton(Button btn, Handler<ActionEvent> onAction) {
            btn.setOnAction(onAction);
            return addButton(btn);
        }


        /**
         * @param text button text
         */
        public Button addButton(String text, Handler<ActionEvent> onAction) {
            Button btn = createButton(text);
            btn.setOnAction(onAction);
            return addButton(btn);
        }


        static class Header extends VBox {

            /**
             * Text colour for the header label.
             */
            final TextFormat tf = new TextFormat().setColor(0xddffffff);

            /**
             * bgc marks a collapsed section and bge an expanded one; see setExpanded.
             */
            final Background bgc = new Background("#ccc");

            final Background bge = new Background("#ccc0");

            /**
             * A fixed 7 by 7 square left of the title that shows the expanded or collapsed state.
             */
            final Pane expand;

            Header(String title) {

                HBox hdr = new HBox(Pos.CENTER_LEFT);

                Label lbl = new Label(title);
                lbl.setTextFormat(tf);

                expand = new Panel();
                expand.setMinSize(7, 7);
                expand.setMaxSize(7, 7);
                HBox.setMargin(expand, new Insets(0, 5, 0, 0));
                // Starts with the expanded background, matching the grid, which is visible at
                // first.
                expand.setBackground(bge);

                hdr.addChildren(expand, lbl);

                // A 1-pixel separator under the title row, with min and max height both 1.
                Pane line = new Panel();
                line.setBackground(new Background("#9999"));
                line.setMinHeight(1);
                line.setMaxHeight(1);
                VBox.setMargin(line, new Insets(0, 0, 5, 0));
                addChildren(hdr, line);
            }


            public void setExpanded(boolean state) {
                expand.setBackground(state ? bge : bgc);
            }
        }

    }


    /**
     * A SwipePanel whose preferred size follows its VBox content: a listener copies the
     * container's size into the preferred size on every change. It starts hidden, and Debug's
     * button toggles it.
     */
    public static class Scroll extends SwipePanel {


        private final InvalidationListener invalidationListener = new InvalidationListener() {
            @Override
            public void invalidated(com.bralevo.utils.binding.Observable source) {
                // Keeps the preferred size in step with the container whenever the container's
                // size changes.
                setPrefSize(container.width(), container.height());
            }
        };

        private final VBox container;

        public Scroll() {
            setLayout(new AnchorLayout());
            setOrientation(Orientation.PORTRAIT);
            setBackground(new Background("#66cfc,#dd222", "0,1"));
            setVisible(false);

            setPropagative(false);
            // Width is capped at 660.
            setMaxWidth(660);

            container = new VBox();
            container.setMinSize(200, 100);
            container.setPadding(new Insets(10));
            container.setFillWidth(true);
            container.sizeProperty().addListener(invalidationListener);
            container.setAlignment(Pos.CENTER);
            setContent(container);

            container.getRenderer().setCacheBranch();

            AnchorLayout.setAnchors(this, 0f);
            AnchorLayout.setAnchors(container, null, 0f);
        }


        public void addSection(Section section) {
            container.addChildren(section);
            // The container is laid out at once, so its size, and through the listener this
            // panel's preferred size, is current before requestLayout.
            _layout();
        }

        public void addSection(int index, Section section) {
            container.addChildren(index, section);
            _layout();
        }


        private void _layout() {
            // The container must be laid out first, so this panel's relayout reads the new size.
            container.layout();
            requestLayout();
        }


        @Override
        protected float computePrefWidth(float height) {
            // Returns the container's current width and ignores the height argument;
            // computePrefHeight does the same with the width.
            return container.width();
        }

        @Override
        protected float computePrefHeight(float width) {
            return container.height();
        }


        @Override
        public void setVisible(boolean v) {
            super.setVisible(v);
            // Asks for a layout each time the panel becomes visible, so content changed while
            // hidden is laid out again; hiding asks for nothing.
            if (v) {
                requestLayout();
            }
        }
    }


    /**
     * A VBox with a fixed-size Debug button above the Scroll, plus an untitled main section that
     * addButton(String, ...) fills.
     */
    public static class Debug extends VBox {

        final Button btn;

        final Scroll panel;

        final Section main;

        /**
         * @param show whether the debug button is visible
         */
        public Debug(boolean show) {

            // When show is false the whole widget, button included, starts hidden.
            setVisible(show);
            setAlignment(Pos.TOP_CENTER);
            setFillWidth(true);

            btn = new Button("Debug");
            btn.setId("debugButton");
            btn.getRenderer().setCacheOne();
            btn.setBackground(new Background("#333,#2c2", "0,1"));
            btn.setMinSize(70, 30);
            btn.setMaxSize(70, 30);
            btn.setOnAction(new Handler<ActionEvent>() {
                @Override
                public void handle(ActionEvent event) {
                    // Each click flips the Scroll's visibility.
                    panel.setVisible(!panel.isVisible());
                }
            });
            VBox.setMargin(btn, new Insets(55, 0, 10, 0));

            panel = new Scroll();
            // Priority NEVER keeps the Scroll from growing vertically to fill the VBox.
            VBox.setVgrow(panel, Priority.NEVER);

            // Added first, so later sections follow it unless they are inserted by index.
            main = new Section();
            addSection(main);

            addChildren(btn, panel);
        }

        public void addSection(Section section) {
            panel.addSection(section);
            // The owner is set after the section is added, so its buttons can close this panel
            // through hideOwner.
            section.setOwner(this);
        }


        public void addSection(int idx, Section section) {
            panel.addSection(idx, section);
            section.setOwner(this);
        }


        /**
         * @param text button text
         */
        public Button addButton(String text, Handler<ActionEvent> onAction) {
            return main.addButton(text, onAction);
        }


        public void hidePanel() {
            panel.setVisible(false);
        }

        public void hide() {
            // hidePanel hides only the Scroll; hide also hides the button, which leaves no way to
            // open the panel again.
            hidePanel();
            btn.setVisible(false);
        }

    }

}
