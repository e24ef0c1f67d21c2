/*
 * Wraps a score label widget so that choosing a Type sets its font, background slice, size, origin
 * and text indent together, while an owned ScoreLabelAnimator moves the label during an active
 * turn. Callers push totals with setValue and switch appearance with setType; BLACKJACK and
 * CHARLIE also replace the text, and deactivate leaves those two in place.
 */
package com.bralevo.ngm.game.bj.core.hands.score;

import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.WidgetFactory;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.ngm.game.bj.core.BJConfiguration;
import com.bralevo.ngm.game.bj.core.utils.BJText;
import com.bralevo.ngm.game.common.core.CommonConsts;

import pythagoras.i.IPoint;

public class ScoreLabel {

    public static final String SCORE_LABEL_PREFIX = "cards_score_";

    public enum Type {
        NORMAL, ACTIVE, WIN, LOSS, BLACKJACK, CHARLIE;
        @Override
        public String toString() {
            // The lowercase name is the key suffix for both the background slice and the
            // configured text indent.
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    public interface Font {
        public static final String NORMAL = "cards_score";
        public static final String ACTIVE = "cards_score_active";
        public static final String BLACKJACK = "cards_score_blackjack";
        public static final String CHARLIE = "cards_score_charlie";
    }

    private final WidgetFactory widgetFactory
            = (WidgetFactory) GameContext.get("gameWidgetFactory");
    private LabelWidget label;
    private ScoreLabelAnimator animator;
    private Type type;
    private BJConfiguration.Layout config;
    private String currentFont;

    public ScoreLabel(LabelWidget label) {
        this.label = label;
        this.animator = new ScoreLabelAnimator(label);
        this.config = ((BJConfiguration) GameContext.get(CommonConsts.Key.CONFIGURATION)).getLayout();
        // type starts as null, so this call always runs update and the label is fully styled from
        // construction.
        setType(Type.NORMAL);
    }

    public void setValue(Score score) {
        label.setValue(score.format());
    }

    public void show() {
        label.setVisible(true);
    }

    public void hideAndReset() {
        setType(Type.NORMAL);
        label.setVisible(false);
    }

    /**
     * Runs only from setType when the type changes, so setting the same type again does not
     * rewrite the text or reload the slice.
     */
    private void update() {
        switch (type) {
            case ACTIVE:
                setFont(Font.ACTIVE);
                break;
            case BLACKJACK:
                setFont(Font.BLACKJACK);
                label.setValue(BJText.BLACKJACK.get());
                break;
            case CHARLIE:
                setFont(Font.CHARLIE);
                label.setValue(BJText.CHARLIE.get());
                break;
            default:
                setFont(Font.NORMAL);
                break;
        }
        Slice newSlice = widgetFactory.getSlice(SCORE_LABEL_PREFIX + type);
        int w = (int) newSlice.width();
        int h = (int) newSlice.height();
        // Origin is half the slice width and its full height, recomputed here because slices for
        // different types can differ in size.
        label.setOrigin(w / 2f, h);
        label.setSize(w, h);
        label.setBGImage(newSlice);

        IPoint textIndent =
                config.getScoreLabelIndents().get(type.toString());
        // Types with no configured indent fall back to zero so a previous type's indent does not
        // linger.
        if (textIndent != null) {
            label.setTextIndent(textIndent.x(), textIndent.y());
        } else {
            label.setTextIndent(0, 0);
        }
    }

    public void startAnimator() {
        animator.start();
    }

    public void stopAnimator() {
        animator.stop();
    }

    private void setFont(String font) {
        // Skips rebuilding the text format when the font is unchanged; NORMAL, WIN and LOSS all
        // share the normal font.
        if (!font.equals(currentFont)) {
            currentFont = font;
            label.setTextFormat(widgetFactory.getTextFormat(font));
        }
    }

    public void setType(Type type) {
        if (this.type != type) {
            this.type = type;
            update();
        }
    }

    public void deactivate() {
        // Result styles survive deactivation; any other type returns to NORMAL, and the animation
        // stops either way.
        if (type != Type.BLACKJACK && type != Type.CHARLIE) {
            setType(Type.NORMAL);
        }
        animator.stop();
    }

    public LabelWidget getWidget() {
        return label;
    }
}
