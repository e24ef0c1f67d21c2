/*
 * Turns Jmm model objects into live widgets, slices and text formats. Each widget builder creates
 * the widget, usually applies setBaseProperties for ID, background, depth, origin, paired
 * positions and sizes, visibility, opacity and rotation, and then copies free-form model
 * attributes with setCustomAttributes. Images all go through buildSlice. It resolves image
 * resources from the Jmm stored in GameContext under "jmm" and shares built slices through a
 * static cache until clearCache is called. Text is applied by setText, which takes its format from
 * that context Jmm but its value from JmmKeeper.jmm(). The three instance lookups use the Jmm
 * given to the deprecated constructor.
 */
package com.bralevo.game.widget;

import com.bralevo.game.context.AppKeysHolder;
import com.bralevo.game.context.GameContext;
import com.bralevo.game.widget.animation.AnimationWidget;
import com.bralevo.game.widget.animation.SpriteAnimationWidget;
import com.bralevo.game.widget.common.Slice;
import com.bralevo.game.widget.common.text.HasText;
import com.bralevo.game.widget.common.text.TextDecoration;
import com.bralevo.game.widget.common.text.TextDecorationConfig;
import com.bralevo.game.widget.common.text.TextDecorationFactory;
import com.bralevo.game.widget.common.text.TextFormat;
import com.bralevo.game.widget.controls.ButtonWidget;
import com.bralevo.game.widget.controls.CheckBoxWidget;
import com.bralevo.game.widget.controls.IButton;
import com.bralevo.game.widget.controls.IImage;
import com.bralevo.game.widget.controls.ILabel;
import com.bralevo.game.widget.controls.IToggleButton;
import com.bralevo.game.widget.controls.ImageWidget;
import com.bralevo.game.widget.controls.LabelWidget;
import com.bralevo.game.widget.controls.ProgressBarWidget;
import com.bralevo.game.widget.controls.ToggleButtonWidget;
import com.bralevo.game.widget.controls.input.NativePopupConfiguration;
import com.bralevo.game.widget.controls.input.PasswordFieldWidget;
import com.bralevo.game.widget.controls.input.TextFieldWidget;
import com.bralevo.game.widget.controls.input.UITextInput;
import com.bralevo.game.widget.controls.maskarea.MaskAreaWidget;
import com.bralevo.game.widget.custom.IMessageBox;
import com.bralevo.game.widget.custom.IRadialProgress;
import com.bralevo.game.widget.custom.MessageBoxWidget;
import com.bralevo.game.widget.custom.enums.RoundDirection;
import com.bralevo.game.widget.parents.IPanel;
import com.bralevo.game.widget.parents.PanelWidget;
import com.bralevo.ngm.core.jmm.impl.JmmJsonHelper;
import com.bralevo.ngm.core.jmm.impl.JmmKeeper;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.common.Pair;
import com.bralevo.ngm.core.jmm.model.common.Position;
import com.bralevo.ngm.core.jmm.model.common.Shrink;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.Text;
import com.bralevo.ngm.core.jmm.model.dialog.MessageBox;
import com.bralevo.ngm.core.jmm.model.resource.ImageResource;
import com.bralevo.ngm.core.jmm.model.scene.Button;
import com.bralevo.ngm.core.jmm.model.scene.CheckBox;
import com.bralevo.ngm.core.jmm.model.scene.Composite;
import com.bralevo.ngm.core.jmm.model.scene.Image;
import com.bralevo.ngm.core.jmm.model.scene.Label;
import com.bralevo.ngm.core.jmm.model.scene.MaskArea;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.ProgressBar;
import com.bralevo.ngm.core.jmm.model.scene.RadialProgressBar;
import com.bralevo.ngm.core.jmm.model.scene.SpriteAnimation;
import com.bralevo.ngm.core.jmm.model.scene.TextInput;
import com.bralevo.ngm.core.jmm.model.scene.ToggleButton;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;
import com.bralevo.ui.Orientable;
import com.bralevo.ui.Repeat;
import com.bralevo.utils.log.Log;
import com.bralevo.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import playn.core.Keyboard;

import pythagoras.f.FloatMath;
import pythagoras.i.Point;

public class WidgetFactory {

    final static Log logger = Logger.getLogger(WidgetFactory.class);

    /**
     * Static cache of built slices, shared by every factory instance. The key is made from the
     * image URL plus geometry, borders, repeat and mirroring, so equal definitions get one Slice
     * object. Entries stay until clearCache empties the map.
     */
    private final static HashMap<String, Slice> SLICE_MAP = new HashMap<String, Slice>();

    /**
     * Only getSlice, getSpriteAnimation and getTextFormat read the Jmm passed here. The static
     * builders that resolve IDs read the Jmm from GameContext or JmmKeeper instead.
     */
    @Deprecated
    public WidgetFactory(Jmm jmm) {
        this.jmm = jmm;
    }

    /**
     * Source for the ID lookups of the instance methods. It is assigned once, by the constructor.
     */
    private final Jmm jmm;

    /**
     * Builds the slice for the given pair element; built slices are cached by a key
     * made of the image URL and the slice geometry.
     */
    private static Slice buildSlice(com.bralevo.ngm.core.jmm.model.Slice jmmSlice, PairElement element) {
        // A null slice fails here with a clear message. Callers such as buildCheckBox,
        // getMaskAreaWidget and the icon branch pass nested slices without checking them first.
        if (jmmSlice == null) {
            throw new IllegalArgumentException("Slice is null");
        }
        
        // Image resources come from the Jmm stored in GameContext, not from any instance field.
        // That context entry must therefore be set before any slice is built.
        Jmm gameJmm = (Jmm) GameContext.get("jmm");
        
        // The slice names a pair of image resource IDs. buildSlices treats the first as landscape
        // and the second as portrait.
        String imgFirstID = jmmSlice.getImageResourcesID().getFirst();
        String imgSecondID = jmmSlice.getImageResourcesID().getSecond();
        Pair<ImageResource> images = null;
        // When both IDs are equal, the resource is looked up once and passed to the
        // single-argument Pair constructor.
        if(imgFirstID != null && imgFirstID.equals(imgSecondID)){
            images = new Pair<ImageResource>(gameJmm.getImageResources().get(imgFirstID));
        }else if(imgFirstID != null){
            images = new Pair<ImageResource>(gameJmm.getImageResources().get(imgFirstID), gameJmm.getImageResources().get(imgSecondID));
        }else{
            logger.warn("Can't find image resources with ID = " + imgFirstID);
        }
        
        // If images stayed null, getFrom returns null and the check below throws
        // IllegalArgumentException naming the slice. An ID with no entry in the resource map also
        // gives null here.
        ImageResource imageResource = element.getFrom(images);

        // Position and size are taken from the same pair half as the image, so the portrait slice
        // gets the portrait geometry. Either may be null: then no offset or size is set, and the
        // key leaves that part out.
        Position position = element.getFrom(jmmSlice.getPositions());
        Size size = element.getFrom(jmmSlice.getSizes());
        if (imageResource == null || imageResource.getUrl() == null) {
            throw new IllegalArgumentException("Slice " + jmmSlice.getId() + " does not contain valid image reference.");
        }
        Slice.Builder sliceBuilder = new Slice.Builder(imageResource.getUrl());
        sliceBuilder.id(jmmSlice.getId());
        // The key is the image URL plus a tagged segment for each geometry part present. For
        // example, URL "a.png" with position (10, 20) and size (64, 32) gives the key
        // "a.pngposition10,20size64,32".
        String key = imageResource.getUrl();
        if (position != null) {
            sliceBuilder.offset(position.getX(), position.getY());
            key += "position" + position.getX() + "," + position.getY();
        }
        if (size != null) {
            sliceBuilder.size(size.getWidth(), size.getHeight());
            key += "size" + size.getWidth() + "," + size.getHeight();
        }
        // Null border sides count as 0 both in the builder and in the key. For example, top 8 with
        // the other sides unset gives the key segment "borders8,0,0,0".
        if (jmmSlice.getBorderImage() != null) {
            com.bralevo.ngm.core.jmm.model.Slice.BorderImage bi = jmmSlice.getBorderImage();
            sliceBuilder.borders(bi.getBorderTop() != null ? bi.getBorderTop() : 0, bi.getBorderRight() != null ? bi.getBorderRight() : 0, bi.getBorderBottom() != null ? bi.getBorderBottom() : 0, bi.getBorderLeft() != null ? bi.getBorderLeft() : 0);
            sliceBuilder.repeat(bi.getRepeat());
            key += "borders" + (bi.getBorderTop() != null ? bi.getBorderTop() : 0) + "," + (bi.getBorderRight() != null ? bi.getBorderRight() : 0) + "," + (bi.getBorderBottom() != null ? bi.getBorderBottom() : 0) + "," + (bi.getBorderLeft() != null ? bi.getBorderLeft() : 0);
            // The repeat mode is always passed to the builder, but it is added to the key only
            // when it differs from Repeat.NO.
            if (bi.getRepeat() != Repeat.NO) {
                key += "borderRepeat" + bi.getRepeat();
            }
        }
        if (jmmSlice.getMirroring() != null) {
            sliceBuilder.mirror(jmmSlice.getMirroring());
            key += "mirror" + jmmSlice.getMirroring();
        }
        // Only the first build for a key is stored, and every later request returns that stored
        // object. The slice ID is not part of the key. Two definitions with the same image and
        // geometry therefore share the slice built first, which carries the ID of that first
        // definition.
        if (SLICE_MAP.get(key) == null) {
            SLICE_MAP.put(key, sliceBuilder.build());
        }
        return SLICE_MAP.get(key);
    }


    /**
     * Returns null for an unknown ID instead of throwing. A known ID builds the first (landscape)
     * half through the shared cache.
     */
    public Slice getSlice(final String id) {
        com.bralevo.ngm.core.jmm.model.Slice jmmSlice = jmm.getSlices().get(id);
        return jmmSlice == null ? null : buildSlice(jmmSlice);
    }

    /**
     * Returns null for an unknown ID. Otherwise each call builds a new widget, although its sprite
     * slice comes from the shared cache.
     */
    public AnimationWidget getSpriteAnimation(final String id) {
        SpriteAnimation jmmAnim = jmm.getSpriteAnimations().get(id);
        return jmmAnim == null ? null : buildSpriteAnimation(jmmAnim);
    }

    /**
     * Returns null for an unknown ID. Otherwise each call builds a new TextFormat.
     */
    public TextFormat getTextFormat(final String id) {
        com.bralevo.ngm.core.jmm.model.common.TextFormat jmmTextFormat = jmm.getTextFormats().get(id);
        return jmmTextFormat == null ? null : buildTextFormat(jmmTextFormat);
    }

    // =============================================
    public static IButton buildButton(Button jmm) {
        // Base properties are applied first, then the state slices, caption and behavior. Custom
        // attributes come last, after every model field has been set.
        ButtonWidget button = new ButtonWidget();

        setBaseProperties(button, jmm);
        setBaseButtonProperties(button, jmm);
        setCustomAttributes(button, jmm);

        return button;
    }
    
    /**
     * Returns a bare button with no slices, caption or ID, for code that sets it up by hand.
     */
    public static IButton buildButton() {
        return new ButtonWidget();
    }

    // =============================================
    public static CheckBoxWidget buildCheckBox(CheckBox jmm) {
        // All three slices are built before any width is compared. A missing slice therefore fails
        // in buildSlice with IllegalArgumentException before the width checks run.
        Slice image = buildSlice(jmm.getImage());
        Slice on = buildSlice(jmm.getOn());
        Slice off = buildSlice(jmm.getOff());

        // The widget size comes from the first (landscape) size of the on slice. Portrait sizes
        // are neither used nor compared.
        Size size = jmm.getOn().getSizes().getFirst();

        // The widths are compared as int values through intValue. For example, on 40 and off 40
        // pass, while on 40 and off 38 throw IllegalStateException.
        if (jmm.getOn().getSizes().getFirst().getWidth().intValue() != jmm.getOff().getSizes().getFirst().getWidth().intValue()) {
            logger.error("CheckBoxBuilder.build(): Images checkbox_on and checkbox_off must have the same width");
            throw new IllegalStateException("Images checkbox_on and checkbox_off must have the same width. Exception during creating checkbox " + jmm.getId());
        }

        // The image may be no wider than the on slice. With on at 40, an image of 32 or 40 passes
        // and an image of 48 throws.
        if (jmm.getImage().getSizes().getFirst().getWidth() > jmm.getOn().getSizes().getFirst().getWidth()) {
            logger.error("CheckBoxBuilder.build(): Checkbox image must have the smaller width that checkbox_on and checkbox_off images");
            throw new IllegalStateException("Checkbox image must have the smaller width that checkbox_on and checkbox_off images. Exception during creating checkbox " + jmm.getId());
        }

        CheckBoxWidget checkBox = new CheckBoxWidget(image, on, off, size.getWidth(), size.getHeight());

        setBaseProperties(checkBox, jmm);
        setCustomAttributes(checkBox, jmm);

        return checkBox;
    }

    // =============================================
    public static IImage buildImage(Image jmm) {
        // A missing slice only logs a warning. The widget is still built, with a null slice.
        Slice slice = null;
        if (jmm.getSlice() != null) {
            slice = buildSlice(jmm.getSlice());
        } else {
            logger.warn("The image widget with id: '" + jmm.getId() + "' ,- doesn't have 'slice' property!");
        }
        ImageWidget image = new ImageWidget(slice);

        setBaseProperties(image, jmm);
        setCustomAttributes(image, jmm);

        return image;
    }

    /**
     * Wraps an already built slice. No ID, base properties or custom attributes are set.
     */
    public static ImageWidget buildImage(Slice slice) {
        ImageWidget image = new ImageWidget(slice);

        return image;
    }

    // =============================================
    public static ILabel buildLabel(Label jmm) {
        LabelWidget label = new LabelWidget();

        setBaseProperties(label, jmm);

        label.setWrapping(jmm.isWrapping());
        label.setClip(jmm.isClipped());

        // setText runs only when the model has text. Without text, no shrink, format, indent or
        // value is applied to the label.
        Text labelJmmText = jmm.getText();
        if (labelJmmText != null) {
            setText(label, labelJmmText);
        }
        setCustomAttributes(label, jmm);

        return label;
    }

    /**
     * Returns an unconfigured label for callers that set it up themselves.
     */
    public static ILabel buildLabel() {
        return new LabelWidget();
    }

    // =============================================
    public static IMessageBox buildMessageBox(MessageBox mb) {
       // Passing zero for both sizes makes the overload below take the model width and minimum
       // height.
       return buildMessageBox(mb, 0, 0);
    }
    
    public static IMessageBox buildMessageBox(MessageBox mb, int width, int height) {
        IButton closeButton = null;
        IButton yesButton = null;
        IButton noButton = null;
        IButton okButton = null;
        IButton cancelButton = null;
        
        // A zero argument selects the model value: width 0 uses getWidth and height 0 uses
        // getMinHeight. Any other value, negative included, is used as given.
        int mWidth;
        if (width == 0) {
            mWidth = mb.getWidth();
        } else {
            mWidth = width;
        }
        int mHeight;
        if (height == 0) {
            mHeight = mb.getMinHeight();
        } else {
            mHeight = height;
        }

        // Buttons are matched by exact ID. Other IDs are ignored, and a repeated ID replaces the
        // earlier button, so the last one wins. Roles with no button stay null when passed to
        // MessageBoxWidget.
        for (Button btn : mb.getButtons()) {
            if ("close".equals(btn.getId())) {
                closeButton = buildButton(btn);
            } else if ("yes".equals(btn.getId())) {
                yesButton = buildButton(btn);
            } else if ("no".equals(btn.getId())) {
                noButton = buildButton(btn);
            } else if ("ok".equals(btn.getId())) {
                okButton = buildButton(btn);
            } else if ("cancel".equals(btn.getId())) {
                cancelButton = buildButton(btn);
            }
        }

        ILabel label = new LabelWidget();
        // The label spans the width minus one margin on each side, with a fixed height of 400. It
        // sits one margin from the left and 1.5 margins from the top. For example, width 500 and
        // margin 20 give a 460 by 400 label at (20, 30).
        label.setSize(mWidth - mb.getMargin() * 2, 400);
        label.setPosition(mb.getMargin(), (int) (mb.getMargin() * 1.5));
        // buildTextFormat throws on null, so the message box model must define a text format.
        label.setTextFormat(buildTextFormat(mb.getTextFormat()));

        IMessageBox mbWidget = new MessageBoxWidget(mWidth, mHeight, mb.getMaxHeight(), mb.getMargin(), label, closeButton, yesButton, noButton, okButton, cancelButton);

        // The message box does not go through setBaseProperties. Only its ID is copied here, with
        // no depth, position, visibility or custom attributes.
        mbWidget.setId(mb.getId());

        // The background is set on the content widget returned by getContent, not on the message
        // box itself.
        if (mb.getBackground() != null) {
            mbWidget.getContent().setBGImage(buildSlice(mb.getBackground()));
        }

        return mbWidget;
    }

    // =============================================
    public static PanelWidget buildPanel(Panel panelJmm) {
        // Clipping is fixed through the constructor. The panel's children are not built here;
        // validateComposite adds them with a separate UiUtil.build call.
        PanelWidget panel = new PanelWidget(panelJmm.isClipped());
        setBaseProperties(panel, panelJmm);
        setCustomAttributes(panel, panelJmm);
        return panel;
    }

    public static IPanel buildPanel() {
        return new PanelWidget();
    }

    /**
     * Same as buildPanel() but with clipping switched on.
     */
    public static IPanel buildClippedPanel() {
        return new PanelWidget(true);
    }

    // =============================================
    public static ProgressBarWidget buildProgressBar(ProgressBar pbModel) {
        // Image and glow are both optional. A missing slice is passed on as null instead of
        // failing in buildSlice.
        Slice image;
        if(pbModel.getImage() != null){
            image = buildSlice(pbModel.getImage());
        }else{
            image = null;
        }
        Slice glow;
        if(pbModel.getGlow() != null){
           glow = buildSlice(pbModel.getGlow());
        }else{
            glow = null;
        }
        ProgressBarWidget progressBar = new ProgressBarWidget(image, glow, pbModel.getProgress());
        setBaseProperties(progressBar, pbModel);
        setCustomAttributes(progressBar, pbModel);
        return progressBar;
    }

    // =============================================
    public static IRadialProgress buildRadialProgressBar(RadialProgressBar model) {
        // The concrete widget comes from the IRadialProgress builder instance. Custom attributes
        // are not applied to it.
        IRadialProgress radialProgressBar = IRadialProgress.Builder.getInstance().createRadialProgress();

        setBaseProperties(radialProgressBar, model);

        radialProgressBar.setColor(model.getColor());
        // setShape reads size(), which setBaseProperties has just set, so this call must come
        // after it.
        radialProgressBar.setShape(radialProgressBar.size(),model.getRadius());
        radialProgressBar.setLineWidth(model.getLineWidth());
        radialProgressBar.getBoundary().setStartPositionInDegrees(model.getStartPosition());
        // valueOf needs the model string to match a RoundDirection constant name exactly,
        // including case. Any other string throws IllegalArgumentException.
        radialProgressBar.getBoundary().setDirection(RoundDirection.valueOf(model.getRoundDirection()));

        return radialProgressBar;
    }

    // =============================================
    public static Slice buildSlice(com.bralevo.ngm.core.jmm.model.Slice jmm) {
        // Reads the first (landscape) half of every pair in the slice model.
        return buildSlice(jmm, PairElement.FIRST);
    }
    
    /**
     * Builds both halves for orientation switching. Each half is cached under its own key, so
     * halves with identical image and geometry share one Slice.
     */
    public static Orientable<Slice> buildSlices(com.bralevo.ngm.core.jmm.model.Slice jmm) {
        Slice sliceLandscape = buildSlice(jmm, PairElement.FIRST);
        Slice slicePortrait  = buildSlice(jmm, PairElement.SECOND);
        return new Orientable<Slice>(sliceLandscape, slicePortrait);
    }

    // =============================================
    public static AnimationWidget buildSpriteAnimation(SpriteAnimation jmm) {
        // The frame width and height come only from the first (landscape) size of the animation
        // model.
        Slice sprite = buildSlice(jmm.getSlice());
        Integer frameW = jmm.getSizesPair().getFirst().getWidth();
        Integer frameH = jmm.getSizesPair().getFirst().getHeight();

        SpriteAnimationWidget animation = new SpriteAnimationWidget(sprite, frameW, frameH);

        setBaseProperties(animation, jmm);

        Integer framesCount = jmm.getFramesCount();
        // Frames count and duration are optional. When either is null, the widget keeps its own
        // setting.
        if (framesCount != null) {
            animation.setFramesCount(framesCount);
        }

        Integer duration = jmm.getDuration();
        if (duration != null) {
            animation.setDuration(duration);
        }

        animation.setSpriteAnimationOrientation(jmm.getSpriteAnimationOrientation());

        Position clipOffset = jmm.getClipOffset();
        Size clipSize = jmm.getClipSize();
        // An initial clip is set only when both offset and size exist. Either one on its own is
        // ignored.
        if (clipOffset != null && clipSize != null) {
            animation.setInitialClip(clipOffset.getX(), clipOffset.getY(), clipSize.getWidth(), clipSize.getHeight());
        }

        // The repeat and skip settings are passed through without checks, null included.
        animation.setRepeatFrom(jmm.getRepeatFrom());
        animation.setRepeatFromCount(jmm.getRepeatFromCount());
        animation.setSkipAnimation(jmm.getSkipAnimation());
        setCustomAttributes(animation, jmm);

        return animation;
    }

    public static TextFormat buildTextFormat(com.bralevo.ngm.core.jmm.model.common.TextFormat jmm) {
        // Null input throws here. Callers that allow a missing format check for null before
        // calling.
        if (jmm == null) {
            throw new IllegalArgumentException("Cannot create text format from null.");
        }
        TextFormat.Builder formatBuilder = new TextFormat.Builder(jmm.getFontFamily());
        String align = jmm.getTextAlign();
        if (align != null) {
            // The align string is upper-cased with Locale.ROOT and split on "-". One part gives
            // the horizontal align and leaves vertical at CENTER; two parts are read as vertical,
            // then horizontal. For example, "top-left" gives LEFT and TOP, and "right" gives RIGHT
            // and CENTER. Parts after the second are ignored, and a name with no matching constant
            // throws IllegalArgumentException.
            String [] positions = align.toUpperCase(java.util.Locale.ROOT).split("-");
            String hpos = positions[0];
            String vpos = "CENTER";
            if (positions.length > 1) {
                hpos = positions[1];
                vpos = positions[0];
            }

            formatBuilder.textAlign(TextFormat.Align.valueOf(hpos));
            formatBuilder.verticalTextAlign(TextFormat.VAlign.valueOf(vpos));
        }

        // A font size of zero or less counts as unset and becomes 14, with a warning.
        if (jmm.getFontSize() > 0) {
            formatBuilder.fontSize(jmm.getFontSize());
        } else {
            logger.warn("[" + jmm.getId() + "]: Font size doesn't define, would be set default value.");
            formatBuilder.fontSize(14.0f);
        }

        if (jmm.getFontColor() != null) {
            formatBuilder.fontColor(jmm.getFontColor());
        }

        if (jmm.getStroke() != null) {
            formatBuilder.stroke(jmm.getStroke().getColor(), jmm.getStroke().getThickness());
        }
        if (jmm.getShadow() != null) {
            formatBuilder.shadow(jmm.getShadow().getColor(), jmm.getShadow().getOffSet());
        }
        if (jmm.getFontStyle() != null) {
            // The style is upper-cased with Locale.ROOT before valueOf, so a lower-case name
            // matches its upper-case constant. An unknown name throws IllegalArgumentException.
            formatBuilder.fontStyle(TextFormat.Style.valueOf(jmm.getFontStyle().toUpperCase(java.util.Locale.ROOT)));
        }
        String formatId = jmm.getId();
        if (formatId != null) {
            formatBuilder.id(formatId);
        }
        if (jmm.getTextCase() != null) {
            formatBuilder.textTransform(jmm.getTextCase());
        }
        if (jmm.getTextDecoration() != null) {
            formatBuilder.textDecoration(buildTextDecoration(jmm.getTextDecoration()));
        }

        return formatBuilder.build();
    }


    /**
     * Returns null for null input. A thickness of 0 selects the factory overload that takes no
     * thickness; any other value is passed to the factory explicitly.
     */
    public static final TextDecoration buildTextDecoration(com.bralevo.ngm.core.jmm.model.common.TextDecoration textDecoration) {
        TextDecoration decoration;

        if (textDecoration == null) {
            decoration = null;
        } else {
            int thickness = textDecoration.thickness();
            Integer color = textDecoration.color();
            TextDecorationConfig.LineType type = TextDecorationConfig.LineType.fromJmmModel(textDecoration.type());
            decoration = (thickness == 0)
                    ? TextDecorationFactory.textDecoration(color, type)
                    : TextDecorationFactory.textDecoration(thickness, color, type);
        }

        return decoration;
    }

    // =============================================
    public static IToggleButton buildToggleButton(ToggleButton jmm) {
        // The "on" state slices, overlays and formats are applied first. setBaseButtonProperties
        // then adds the regular state slices, caption, formats, icon and behavior, as for a plain
        // button.
        ToggleButtonWidget button = new ToggleButtonWidget();

        if (jmm.getOnSliceEnabled() != null) {
            Slice onSliceEnabled = buildSlice(jmm.getOnSliceEnabled());
            button.setOnSlice(IButton.State.ENABLED, onSliceEnabled);
        }
        if (jmm.getOnSliceDisabled() != null) {
            Slice onDisabled = buildSlice(jmm.getOnSliceDisabled());
            button.setOnSlice(IButton.State.DISABLED, onDisabled);
        }
        if (jmm.getOnSlicePressed() != null) {
            Slice onSlicePressed = buildSlice(jmm.getOnSlicePressed());
            button.setOnSlice(IButton.State.PRESSED, onSlicePressed);
        }
        if (jmm.getOnOverlayEnabled() != null) {
            Slice onOverlayEnabled = buildSlice(jmm.getOnOverlayEnabled());
            button.setOnOverlaySlice(IButton.State.ENABLED, onOverlayEnabled);
        }
        if (jmm.getOnOverlayDisabled() != null) {
            Slice onOverlayDisabled = buildSlice(jmm.getOnOverlayDisabled());
            button.setOnOverlaySlice(IButton.State.DISABLED, onOverlayDisabled);
        }
        if (jmm.getOnOverlayPressed() != null) {
            Slice onOverlayPressed = buildSlice(jmm.getOnOverlayPressed());
            button.setOnOverlaySlice(IButton.State.PRESSED, onOverlayPressed);
        }
        if (jmm.getOnFormatEnabled() != null) {
            button.setOnTextFormat(IButton.State.ENABLED, buildTextFormat(jmm.getOnFormatEnabled()));
        }
        if (jmm.getOnFormatPressed() != null) {
            button.setOnTextFormat(IButton.State.PRESSED, buildTextFormat(jmm.getOnFormatPressed()));
        }
        if (jmm.getOnFormatDisabled() != null) {
            button.setOnTextFormat(IButton.State.DISABLED, buildTextFormat(jmm.getOnFormatDisabled()));
        }

        setBaseProperties(button, jmm);
        setBaseButtonProperties(button, jmm);
        setCustomAttributes(button, jmm);

        return button;
    }
    
    /**
     * Each state slice, overlay, mask, caption and caption format is applied only when the model
     * has it, so unset states keep whatever the widget already holds. Every slice goes through
     * buildSlice and therefore through the shared cache.
     */
    private static void setBaseButtonProperties(ButtonWidget button, Button jmmButton) {
        if (jmmButton.getSliceEnabled() != null) {
            Slice sliceEnabled = buildSlice(jmmButton.getSliceEnabled());
            button.setSlice(IButton.State.ENABLED, sliceEnabled);
        }
        if (jmmButton.getSliceDisabled() != null) {
            Slice sliceDisabled = buildSlice(jmmButton.getSliceDisabled());
            button.setSlice(IButton.State.DISABLED, sliceDisabled);
        }
        if (jmmButton.getSlicePressed() != null) {
            Slice slicePressed = buildSlice(jmmButton.getSlicePressed());
            button.setSlice(IButton.State.PRESSED, slicePressed);
        }
        if (jmmButton.getSliceHover() != null) {
            Slice sliceHover = buildSlice(jmmButton.getSliceHover());
            button.setSlice(IButton.State.HOVER, sliceHover);
        }
        if (jmmButton.getOverlayEnabled() != null) {
            Slice overlayEnabled = buildSlice(jmmButton.getOverlayEnabled());
            button.setOverlaySlice(IButton.State.ENABLED, overlayEnabled);
        }
        if (jmmButton.getOverlayDisabled() != null) {
            Slice overlayDisabled = buildSlice(jmmButton.getOverlayDisabled());
            button.setOverlaySlice(IButton.State.DISABLED, overlayDisabled);
        }
        if (jmmButton.getOverlayPressed() != null) {
            Slice overlayPressed = buildSlice(jmmButton.getOverlayPressed());
            button.setOverlaySlice(IButton.State.PRESSED, overlayPressed);
        }
        if (jmmButton.getMask() != null) {
            Slice mask = buildSlice(jmmButton.getMask());
            button.setMask(mask);
        }
        if (jmmButton.getCaption() != null) {
            // The caption runs setText before the per-state caption formats below. Any format from
            // the caption's own textFormatID is therefore applied before the state formats.
            setText(button, jmmButton.getCaption());
        }
        if (jmmButton.getCaptionFormatDisabled() != null) {
            TextFormat disabled = buildTextFormat(jmmButton.getCaptionFormatDisabled());
            button.setTextFormat(IButton.State.DISABLED, disabled);
        }
        if (jmmButton.getCaptionFormatEnabled() != null) {
            TextFormat enabled = buildTextFormat(jmmButton.getCaptionFormatEnabled());
            button.setTextFormat(IButton.State.ENABLED, enabled);
        }
        if (jmmButton.getCaptionFormatPressed() != null) {
            TextFormat pressed = buildTextFormat(jmmButton.getCaptionFormatPressed());
            button.setTextFormat(IButton.State.PRESSED, pressed);
        }
        if (jmmButton.getCaptionFormatHover() != null) {
            TextFormat hover = buildTextFormat(jmmButton.getCaptionFormatHover());
            button.setTextFormat(IButton.State.HOVER, hover);
        }
        
        // Only a true flag is acted on. A false flag makes no call, so it never removes a hold
        // handler or clears the animated state.
        if(jmmButton.isRepeatable()){
            button.setDefaultHoldHandler();
        }
        
        if (jmmButton.isAnimated()) {
        	button.setAnimated(true);
        }
        
        // Once an icon exists, its enabled slice is always built, so buildSlice throws if that
        // slice is missing. The disabled and pressed icons are optional. Offset, size and rotation
        // are then set on the icon render behavior.
        if (jmmButton.getIcon() != null) {
        	button.setIcon(IButton.State.ENABLED, buildSlice(jmmButton.getIcon().getSliceEnable()));
            if (jmmButton.getIcon().getSliceDisable() != null) {
                button.setIcon(IButton.State.DISABLED, buildSlice(jmmButton.getIcon().getSliceDisable()));
            }
            if (jmmButton.getIcon().getSlicePressed() != null) {
                button.setIcon(IButton.State.PRESSED, buildSlice(jmmButton.getIcon().getSlicePressed()));
            }
            
            button.getIconRenderBehavior().setOffset(jmmButton.getIcon().getOffsetX(), jmmButton.getIcon().getOffsetY());
            button.getIconRenderBehavior().setSize(jmmButton.getIcon().getWidth(), jmmButton.getIcon().getHeight());
            button.getIconRenderBehavior().setRotation(jmmButton.getIcon().getRotation());
            
        }
    }

    /**
     * The mask slice is required, because buildSlice rejects null.
     */
    public static MaskAreaWidget getMaskAreaWidget(MaskArea jmmMaskArea) {
        MaskAreaWidget m = new MaskAreaWidget(buildSlice(jmmMaskArea.getMaskSlice()));
        setBaseProperties(m, jmmMaskArea);
        setCustomAttributes(m, jmmMaskArea);

        return m;
    }
    
    // =============================================

    public static void setBaseProperties(IWidget widget, UIObject jmm) {
        // The ID is set first. Every later step is applied only when its field is present, except
        // visibility, opacity and rotation, which always take the model values.
        widget.setId(jmm.getId());
        
        if (jmm.getBackground() != null) {

            // A background slice ID is looked up in the context Jmm and built for both
            // orientations; an unknown ID only logs a warning. The inline image is used only when
            // no slice ID is given. Both paths cast to Widget, so the widget passed in must be a
            // Widget.
            if (jmm.getBackground().sliceId() != null) {
                Jmm gameJmm = (Jmm) GameContext.get("jmm");
                com.bralevo.ngm.core.jmm.model.Slice slJmmModel = gameJmm.getSlices().get(jmm.getBackground().sliceId());
                if(slJmmModel != null){
                    ((Widget)widget).setBGImages(buildSlices(slJmmModel));
                }else{
                    logger.warn("Can't find slice with ID=" +jmm.getBackground().sliceId());
                }
            } else if (jmm.getBackground().getImage() != null) {
                logger.warn("You have used deprecated function - it can produce inconsistency.");
                ((Widget)widget).setBGImages(buildSlices(jmm.getBackground().getImage()));
            }
            
            // Color is applied together with any image. Behavior is passed on whenever a
            // background exists, even when it is null.
            if (jmm.getBackground().getColor() != null) {
                widget.setBGColor(jmm.getBackground().getColor());
            }

            widget.setBGBehavior(jmm.getBackground().getBehavior());
        }

        if (jmm.getDepth() != null) {
            widget.setDepth(jmm.getDepth());
        }

        if (jmm.getOrigin() != null) {
            widget.setOrigin(jmm.getOrigin().getX(), jmm.getOrigin().getY());
        }

        // Pairs are read as landscape first and portrait second. Both halves of a present pair
        // must be non-null, since each is read without a check.
        if (jmm.getPositionsPair() != null) {
            ((Widget)widget).setPositions(
                    new Point(jmm.getPositionsPair().getFirst().getX(), jmm.getPositionsPair().getFirst().getY()), 
                    new Point(jmm.getPositionsPair().getSecond().getX(), jmm.getPositionsPair().getSecond().getY()));
        }

        if (jmm.getSizesPair() != null) {
            ((Widget)widget).setSizes(
                    new Point(jmm.getSizesPair().getFirst().getWidth(), jmm.getSizesPair().getFirst().getHeight()), 
                    new Point(jmm.getSizesPair().getSecond().getWidth(), jmm.getSizesPair().getSecond().getHeight()));
        }
        
        // Visibility is always copied, so a false model value hides the widget.
        widget.setVisible(jmm.isVisible());

        // Debug mode is only ever switched on here, never off.
        if (jmm.isDebug()) {
            widget.setDebug(true);
        }

        widget.setAlpha(jmm.getOpacity());
        // The model stores rotation in degrees, and the widget gets radians. For example, 90
        // becomes about 1.5708.
        widget.setRotation(FloatMath.toRadians(jmm.getRotation()));
    }

    /**
     * Applies shrink, format, indent and value, in that order. The shrink model must be non-null
     * because it is read without a check, and the widget shrink always gets 0 as its third
     * argument.
     */
    private static void setText(HasText widget, Text jmmText) {

        Shrink shrink = jmmText.getShrink();
        widget.setShrink(new com.bralevo.game.widget.common.text.Shrink(shrink.isAvailable(), shrink.getWidth(), 0));

        // The format ID is looked up in the GameContext Jmm. An ID with no format is skipped
        // without a warning.
        if (jmmText.textFormatID() != null) {
            final com.bralevo.ngm.core.jmm.model.common.TextFormat textFomat 
                = ((Jmm) GameContext.get("jmm")).getTextFormats().get(jmmText.textFormatID());
            if(textFomat != null){
                widget.setTextFormat(buildTextFormat(textFomat));
            }
        }
        if (jmmText.getIndent() != null) {
            widget.setTextIndent(jmmText.getIndent().getX(), jmmText.getIndent().getY());
        }

        // The value is set only for a non-blank resource ID found in JmmKeeper.jmm(), not in the
        // GameContext Jmm. Otherwise the widget's value is left as it was.
        if (jmmText.textResourceID() != null && !jmmText.textResourceID().trim().isEmpty() && JmmKeeper.jmm().getTextResources().get(jmmText.textResourceID()) != null) {
            widget.setValue(JmmKeeper.jmm().getTextResources().get(jmmText.textResourceID()).getValue());
        }
    }


    /**
     * Empties the shared slice cache. Slices already handed to widgets are unaffected, and later
     * builds create new instances.
     */
    public static void clearCache() {
        SLICE_MAP.clear();
    }
    
    /**
     * Passes each attribute to setProperty in the map's iteration order. A null model, target or
     * attribute map does nothing.
     */
    public static void setCustomAttributes(Widget target, UIObject model){
        if(model != null && target != null){
            Map<String, Object> attributes = model.getCustomAttributes();
            if(attributes != null){
                for(String key : attributes.keySet()){
                    target.setProperty(key, attributes.get(key));
                }
            }
        }
    }

    /**
     * Returns null when the composite cannot be built. Base properties and custom attributes are
     * applied only to a built widget.
     */
    public static CompositeWidget buildComposite(Composite model){
        CompositeWidget compositeWidget = null;
        compositeWidget = validateComposite(model);
        if (compositeWidget != null) {
            setBaseProperties(compositeWidget, model);
            setCustomAttributes(compositeWidget, model);
        }
        return compositeWidget;
    }
    
    /**
     * Builds the referenced panel and wraps it into a composite widget backed by a snapshot resource.
     */
    private static CompositeWidget validateComposite(Composite model){
        CompositeWidget cache = null;
        logger.debug("Begin creating composite widget from model=" + model.toString());
        // Without a context Jmm, a warning is logged, nothing is built and null is returned.
        Jmm compositeJmm = (Jmm)GameContext.get("jmm");
        if(compositeJmm == null){
                logger.warn("Can't find composite JMM - view of composite elements will be skiped!");
        }else{
            // The composite's original model is turned back into a UI object with the context Jmm
            // and cast to Panel. The referenced element must therefore be a panel, or a
            // ClassCastException follows.
            Panel panelModel = (Panel)JmmJsonHelper.uiObject(model.originalModel(), compositeJmm);
            if(panelModel != null){
                logger.debug("JsonObject of reference : " + model.originalModel());
                logger.debug("ui-model of reference : " + panelModel);
                // buildPanel already applies base properties; visibility is set again from the
                // model. UiUtil.build then adds the panel's content as children.
                PanelWidget panel = buildPanel(panelModel);
                panel.setVisible(panelModel.isVisible());
                UiUtil.build(panelModel.getContent(), panel, compositeJmm);
                logger.debug("UI-element of reference : " + panel);
                // AppKeysHolder.setInitialzieResources is called before the panel's resources are
                // initialized. The composite is created before onResourcesReady, because the
                // snapshot resource pairs the panel with that composite.
                AppKeysHolder.setInitialzieResources();
                panel.initResuoreces();
                cache = new CompositeWidget(model.scene(), model.widget(), model.overlap());
                AppKeysHolder.onResourcesReady(new SnapshotResource(panel, cache));
            }else{
                logger.debug("Can't find element with ID=" + model.widget() + "on scene with ID=" + model.scene() + " to build Composite element.");
            }
        }
        return cache;
    }

    /**
     * The native popup uses the text type given by the model.
     */
    public static TextFieldWidget buildTextField(TextInput uiObject) {
        TextFieldWidget textFieldWidget = new TextFieldWidget();
        
        textFieldWidget.setNativePopupConfiguration(new NativePopupConfiguration.BaseConfiguration() {

            @Override
            public Keyboard.TextType getTextType() {
                // The text type is read from the model each time getTextType is called, not once
                // at build time. The capture needs uiObject to be effectively final.
                return WidgetFactory.getTextTypeByString(uiObject.getTextType());
            }
            
        });
        
        setTextInputProperties(textFieldWidget, uiObject);
        setCustomAttributes(textFieldWidget, uiObject);
        return textFieldWidget;
    }

    public static PasswordFieldWidget buildPasswordField(TextInput uiObject) {
        PasswordFieldWidget passwordField = new PasswordFieldWidget();
        // Password fields use the fixed PASSWORD popup configuration and ignore the model's text
        // type.
        passwordField.setNativePopupConfiguration(NativePopupConfiguration.PASSWORD);
        setTextInputProperties(passwordField, uiObject);
        setCustomAttributes(passwordField, uiObject);
        return passwordField;
    }
    
    /**
     * Upper-cases the name with Locale.ROOT before matching it, so "number" gives NUMBER. An
     * unknown name falls back to DEFAULT. A null name throws NullPointerException in toUpperCase,
     * and the second catch also turns that into DEFAULT.
     */
    static Keyboard.TextType getTextTypeByString(String type){
            Keyboard.TextType textType;
            
            try {
                
                textType = Keyboard.TextType.valueOf(type.toUpperCase(java.util.Locale.ROOT));
                
            }catch (IllegalArgumentException e){
            
                textType = Keyboard.TextType.DEFAULT;
                
            }catch (Exception e) {
                
                textType = Keyboard.TextType.DEFAULT;
                
            }
            
            return textType;
    }
    
    private static void setTextInputProperties(UITextInput input, TextInput uiObject){
        // Base properties come first, then text, editability, hint and maximum length.
        setBaseProperties(input, uiObject);
        
        Text text = uiObject.getText();
        
        if (text != null) {
            setText(input, text);
        }
        
        // Editability and maximum length are always copied from the model, unlike the optional
        // text and hint.
        input.setEditable(uiObject.isEditable());
        
        Text hintText = uiObject.getHintText();
        
        if (hintText != null) {
            Position indent = hintText.getIndent();
            
            // The hint format is looked up by the hint's format ID. When no format is found, the
            // hint is set with a null format.
            final com.bralevo.ngm.core.jmm.model.common.TextFormat textFomat 
                = ((Jmm) GameContext.get("jmm")).getTextFormats().get(hintText.textFormatID());
            
            TextFormat hintFormat = textFomat == null ? null : buildTextFormat(textFomat);
            
            // The indent overload is used only when an indent exists. The hint offset uses a float
            // Point, while setBaseProperties uses the int Point for positions.
            if (indent != null) {
                input.setHintText(hintText.getValue(), hintFormat, new pythagoras.f.Point(indent.getX(), indent.getY()));
            } else {
                input.setHintText(hintText.getValue(), hintFormat);
            }
        }
        
        input.setMaxLength(uiObject.getMaxLength());        
    }
    
    /**
     * Selects which half of a Pair to read. A null pair gives null instead of throwing, so
     * buildSlice can reach its own image check and throw its clearer error.
     */
    @Deprecated
    private static enum PairElement {
        
        FIRST {@Override public <T> T getFrom(Pair<T> pair) {return pair == null ? null : pair.getFirst();}},
        SECOND {@Override public <T> T getFrom(Pair<T> pair) {return pair == null ? null : pair.getSecond();}};
        
        public abstract <T> T getFrom(Pair<T> pair);
        
    }
    
}
