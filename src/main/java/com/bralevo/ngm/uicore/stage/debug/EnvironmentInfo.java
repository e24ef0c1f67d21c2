/*
 * A full-size panel with a translucent background and one label that fills it. show builds the
 * text for the requested environment and makes the panel visible, and a click anywhere on the
 * panel hides it again. Game facts come from the project's build info plus the stage size. Device
 * facts come from the device info and display. The text is rebuilt on every show call, so it
 * reflects the values of that moment.
 */
package com.bralevo.ngm.uicore.stage.debug;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.IPoint2D;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.platform.device.DeviceInfo;
import com.bralevo.ngm.uicore.project.Device;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.project.Stage;
import com.bralevo.ngm.uicore.widget.controls.Label;
import com.bralevo.ngm.uicore.widget.layouts.AnchorLayout;
import com.bralevo.ngm.uicore.widget.parents.Panel;
import com.bralevo.utils.concurrent.Handler;

/**
 * Full-size overlay of the debug scene listing facts about the game or the device; hidden until
 * {@link #show(Environment)}, a click hides it again.
 */
public class EnvironmentInfo extends Panel {

    public enum Environment {
        GAME, DEVICE
    }

    private final Label text;

    public EnvironmentInfo() {
        setLayout(new AnchorLayout());
        setBackground(new Background("#c000"));
        text = new Label(Pos.TOP_LEFT);
        text.setTextPadding(new Insets(10));
        // Anchoring the label at 0 on all four sides makes it fill the panel, so the text starts
        // at the top-left corner, inset by the 10-pixel padding.
        AnchorLayout.setAnchors(text, 0f);
        addChildren(text);
        // Starts hidden, so nothing is drawn until show is called.
        setVisible(false);
        setOnClick(new Handler<ClickEvent>() {
            @Override
            public void handle(ClickEvent event) {
                // Only visibility changes; the old text stays in the label until the next show
                // overwrites it.
                setVisible(false);
            }
        });
    }

    /** Shows the facts of the environment, one per line. */
    public void show(Environment environment) {
        // Any value other than GAME, null included, gives the device facts.
        text.setText(environment == Environment.GAME ? gameInfo() : deviceInfo());
        setVisible(true);
    }

    private String gameInfo() {
        StringBuilder sb = new StringBuilder();
        JMObject<JMNode> build = Project.buildInfo();
        for (String key : build.fields()) {
            // Only keys holding a single value are listed; nested entries are skipped. A missing
            // string prints as an empty value.
            if (build.isValue(key)) {
                sb.append(key).append(": ").append(build.getString(key, "")).append('\n');
            }
        }
        // The stage line has no trailing newline, so the text ends on it, e.g. "version:
        // 1.2\nstage: 800x600".
        sb.append("stage: ").append(Stage.width()).append('x').append(Stage.height());
        return sb.toString();
    }

    private String deviceInfo() {
        DeviceInfo info = Device.getInfo();
        // The screen coordinates are cast to int below, which drops any fraction.
        IPoint2D screen = Device.getDisplay().getScreenSize();
        return "os: " + info.getOS().getName() + ' ' + info.getOS().getVersion() + '\n'
                + "mobile: " + info.isMobile() + '\n'
                + "screen: " + (int) screen.x() + 'x' + (int) screen.y() + '\n'
                + "pixel ratio: " + Device.getDisplay().getPixelRatio();
    }
}
