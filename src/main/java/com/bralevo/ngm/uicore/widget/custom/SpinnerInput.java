/*
 * A numeric spinner control: a text field between a "-" and a "+" button, whose float value lives
 * in a FloatProperty. Typed or programmatic text passes through a change listener that parses it,
 * rounds it, clamps it to min and max, publishes the value, then rewrites the text later on the
 * project thread. Holding a button runs a self-rescheduling timer that steps the value with
 * growing increments until release. When an items array is configured, the value is an index into
 * it and the field shows the matching label instead of the number.
 */
package com.bralevo.ngm.uicore.widget.custom;

import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.ngm.uicore.common.Background;
import com.bralevo.ngm.uicore.common.Insets;
import com.bralevo.ngm.uicore.common.Pos;
import com.bralevo.ngm.uicore.events.interaction.PressEvent;
import com.bralevo.ngm.uicore.events.interaction.ReleaseEvent;
import com.bralevo.ngm.uicore.project.JMM;
import com.bralevo.ngm.uicore.project.Project;
import com.bralevo.ngm.uicore.resources.TextFormat;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.ngm.uicore.widget.controls.Button;
import com.bralevo.ngm.uicore.widget.controls.Control;
import com.bralevo.ngm.uicore.widget.controls.input.TextField;
import com.bralevo.ngm.uicore.widget.layouts.HBoxLayout;
import com.bralevo.ngm.uicore.widget.parents.HBox;
import com.bralevo.utils.binding.ObservableValue;
import com.bralevo.utils.binding.listeners.ChangeListener;
import com.bralevo.utils.binding.properties.FloatProperty;
import com.bralevo.utils.concurrent.Handler;
import com.bralevo.utils.timer.Timer;

public class SpinnerInput extends Control {

    static final String BACKGROUND = "#999999";
    static final String BUTTONS_BACKGROUND = "#666666";
    static final String INPUT_BACKGROUND = "#666666";

    static final float BUTTONS_WIDTH = 40;
    static final float MARGIN = 3;
    static final int DISABLED_COLOR = 0xFF999999;

    private final FloatProperty value = new FloatProperty();
    
    private float min = 0;
    private float max = 1;
    private float step = 0.01f;
    private float defaultValue = 0.5f;

    /**
     * Counts auto-repeat ticks in the current press; zero means no spin is running and the
     * validation listener is attached, and it also drives the step acceleration in deltaStep.
     */
    private int counter = 0;

    private final Button decrement;
    private final TextField input;
    private final Button increment;

    /**
     * Handle of the pending repeat, cancelled by stopIncrement.
     */
    private Timer.Handle spinHandler;
    
    private ChangeListener<String> validationListener;
    static final TextFormat TEXT_FORMAT = TextFormat.DEFAULT;
    /**
     * Grey copy of the current format, given to whichever button sits at its limit.
     */
    private TextFormat disabledFormat;
    private TextFormat format;
    private Background inputBackground;

    /**
     * When non-null, the value is an index into this array and the field shows labels.
     */
    private String[] items;

    /** Default constructor */
    public SpinnerInput() {
        super();
        setLayout(new HBoxLayout());
        decrement = new SpinnerButton("-", false);
        input = new TextField();
        input.setTextAlign(Pos.CENTER);
        increment = new SpinnerButton("+", true);
        // Must run before any button is greyed, since validateValue reads format and
        // disabledFormat; the format passed in must be non-null because it is copied.
        setTextFormat(TEXT_FORMAT);
        addChildren(new Widget[]{decrement, input, increment});
        registerListeners();
    }

    /** Main constructor */
    public SpinnerInput(float min, float max, float step) {
        this();
        setMin(min);
        setMax(max);
        setStep(step);
    }

    /** Sets the input background */
    public void setInputBackground(Background background) {
        if (background != null) {
            // A null background is not remembered, so setEditable(false) can blank the field and
            // setEditable(true) can restore the last real background.
            inputBackground = background;
        }
        input.setBackground(background);
    }

    /** Sets the buttons background */
    public void setButtonsBackground(Background background) {
        decrement.setBackground(background);
        increment.setBackground(background);
    }

    /** Sets the input padding. */
    public void setInputPadding(Insets padding) {
        input.setTextPadding(padding);
    }

    public void setButtonsWidth(float width) {
        decrement.setMaxWidth(width);
        increment.setMaxWidth(width);
    }

    public void setTextFormat(TextFormat tf) {
        format = tf;
        disabledFormat = format.copy();
        disabledFormat.setColor(DISABLED_COLOR);
        decrement.setTextFormat(format);
        input.setTextFormat(format);
        increment.setTextFormat(format);
    }

    /** Sets margin for all elements */
    public void setMargin(float margin) {
        HBox.setMargin(decrement, new Insets(margin));
        HBox.setMargin(input, new Insets(margin, 0, margin, 0));
        HBox.setMargin(increment, new Insets(margin));
    }

    /** If the spinner is editable or not */
    public void setEditable(boolean editable) {
        input.setEditable(editable);
        if (editable) {
            setInputBackground(inputBackground);
        } else {
            setInputBackground(null);
        }
    }

    public boolean isEditable() {
        return input.isEditable();
    }

    /** Loads the configuration for this spinner. 
     * @param cfg JMObject configuration
     */
    @Override
    public void setup(JMObject<JMNode> cfg) {
        super.setup(cfg);
        setBackground(new Background(cfg.getString("background", BACKGROUND)));
        setButtonsBackground(new Background(cfg.getString("buttons-background", BUTTONS_BACKGROUND)));
        setInputBackground(new Background(cfg.getString("input-background", INPUT_BACKGROUND)));
        setButtonsWidth(cfg.getFloat("buttons-width", BUTTONS_WIDTH));
        setMargin(cfg.getFloat("margin", MARGIN));
        if (cfg.contains("text-pad")) {
            setInputPadding(new Insets(cfg.get("text-pad")));
        }
        if (cfg.contains("format")) {
            setTextFormat(JMM.textFormat(cfg.get("format")));
        }
        // Check if there are items to set as selectable options
        if (cfg.isArray("items")) {
            // In items mode the range becomes 0 to length-1 with step 1; for three items, max is
            // 2.
            items = JMM.stringArray(cfg.get("items"));
            min = 0;
            max = items.length - 1;
            step = 1;
            // The default is written as text, so it goes through the validation listener and is
            // replaced by the item label afterwards.
            setValue(cfg.getFloat("default", 0f));
            setEditable(false);
        } else {
            step = cfg.getFloat("step", step);
            min = cfg.getFloat("min", min);
            max = cfg.getFloat("max", max);
            setValue(cfg.getFloat("default", defaultValue));
            setEditable(cfg.getBoolean("editable", true));
        }
    }

    public FloatProperty valueProperty() {
        return value;
    }

    public void setValue(float value) {
        // Only the text is set; the value property changes when the validation listener parses it.
        input.textProperty().setValue(Float.toString(value));
    }

    public float getValue() {
        return value.get();
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public void setStep(float step) {
        this.step = step;
    }

    private void registerListeners() {
        this.validationListener = new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> v, String oldVal, String newVal) {
                try {
                    float value = Float.parseFloat(newVal);
                    value = validateValue(value);
                    SpinnerInput.this.value.setValue(value); // change the value property
                } catch (Exception e) {
                    // Unparsable text falls back to the previous text's value.
                    SpinnerInput.this.value.setValue(Float.parseFloat(oldVal));
                }
                // The text is rewritten later, after the current change notification, to the
                // normalised number or to the item label.
                Project.runLater(new Runnable() {
                    @Override
                    public void run() {
                        if (items == null) {
                            SpinnerInput.this.input.setText(Float.toString(getValue()));
                        } else {
                            SpinnerInput.this.input.setText(items[(int) getValue()]);
                        }
                    }
                });
            }
        };
        input.textProperty().addListener(validationListener);
    }

    private void runIncrement(int millis, final boolean increment) {
        float value = this.value.get();
        // Stepping happens only while there is room in the pressed direction; at a limit, no
        // repeat is scheduled and the spin stops.
        if ((!increment && min < value) || (increment && value < max)) {
            if (counter == 0) {
                // On the first tick the listener is detached so the spinner's own setText calls
                // are not reparsed and rewritten; stopIncrement reattaches it.
                input.textProperty().removeListener(validationListener);
            }
            value = calcValue(value, increment);
            value = validateValue(value);
            if (items == null) {
                input.setText(Float.toString(value));
            } else {
                input.setText(items[(int) value]); 
            }
            this.value.setValue(value);
            counter++;
            
            // The press passes 1000 ms for the first delay; every later tick reschedules itself
            // after 40 ms.
            spinHandler = Project.runAfter(millis, new Runnable() {
                @Override
                public void run() {
                    runIncrement(40, increment);
                }
            });
        }
    }

    private void stopIncrement() {
        // Reattaches only when runIncrement detached it, so the listener is never added twice.
        if (counter > 0) {
            input.textProperty().addListener(validationListener);
        }
        counter = 0; // reset counter
        if (spinHandler != null) {
            spinHandler.cancel();
        }
    }

    private float calcValue(float value, boolean increment) {
        // Adds or subtracts step times the acceleration factor; with step 0.01 and counter 12, the
        // factor is 2 and the value moves by 0.02.
        return (increment ? 1 : -1) * step * (float) deltaStep() + value;
    }

    private double deltaStep() {
        // All terms are int divisions, each truncated separately. Counter 0 gives 1. Counter 12
        // gives 0 - 0 + 1 + 1 = 2. Counter 50 gives 2 - 5 + 4 + 1 = 2. Counter 100 gives 20 - 20 +
        // 8 + 1 = 9.
        return Math.floor(counter * counter * counter / 50000 - counter * counter / 500 + counter * 17 / 200 + 1);
    }

    private float validateValue(float oldValue) {
        // Rounds to three decimals, for example 0.12345 becomes 123.45, then 123, then 0.123.
        float newValue = Math.round(oldValue * 1000.0f) / 1000.0f;
        // Both buttons are reset first, so a button greyed earlier becomes active again once the
        // value leaves its limit.
        increment.setTextFormat(this.format);
        decrement.setTextFormat(this.format);
        // The max test comes first, so when min equals max only the increment button is greyed.
        if (newValue >= max) {
            newValue = max;
            increment.setTextFormat(this.disabledFormat);
        } else if (newValue <= min) {
            newValue = min;
            decrement.setTextFormat(this.disabledFormat);
        }
        return newValue;
    }

    public String[] getItems() {
        return items;
    }

    public String getItem() {
        // Valid only in items mode, because it indexes items with the truncated value.
        return items[value.getValue().intValue()];
    }

    public void setItems(String[] items) {
        // Min, max and step are left unchanged here, unlike in setup.
        this.items = items;
    }

    private class SpinnerButton extends Button {

        public SpinnerButton(String text, final boolean increment) {
            super(text);
            // Width is capped at the default button width, and the height cap of 1000 leaves the
            // height effectively free.
            setMaxSize(BUTTONS_WIDTH, 1000);
            setOnPress(new Handler<PressEvent>() {
                @Override
                public void handle(PressEvent event) {
                    // The sign of each step depends on which button is pressed.
                    runIncrement(1000, increment);
                }
            });
            setOnRelease(new Handler<ReleaseEvent>() {
                @Override
                public void handle(ReleaseEvent event) {
                    // Ends the spin and reattaches the validation listener.
                    stopIncrement();
                }
            });
        }

        @Override
        public boolean hitTest(float x, float y) {
            boolean hit = super.hitTest(x, y);
            if (!hit) {
                // A failed hit test also stops the spin, so it does not depend only on the release
                // event reaching this button.
                stopIncrement();
            }
            return hit;
        }
    }
}
