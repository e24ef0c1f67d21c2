/*
 * Loads JMM text through IncludePreprocessor, JsonImpl, JsonComposer and JmmImpl, then checks the
 * model it gives. The first test runs the whole chain: the main document with an #INCLUDE line and
 * the fonts document are each preprocessed and parsed, then composed in that order and read for
 * slices, image resources, text formats and a scene. The load helper does the same for one
 * document without preprocessing. The other tests use it for the sizes widgets take from their
 * slice and for a malformed size expression, and they check how ID builds full IDs.
 */
package com.bralevo.ngm.core.jmm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.bralevo.ngm.core.jmm.impl.JmmImpl;
import com.bralevo.ngm.core.jmm.impl.JsonComposer;
import com.bralevo.ngm.core.jmm.json.JsonObject;
import com.bralevo.ngm.core.jmm.json.playn.JsonObjectImpl;
import com.bralevo.ngm.core.jmm.model.Jmm;
import com.bralevo.ngm.core.jmm.model.Slice;
import com.bralevo.ngm.core.jmm.model.common.Size;
import com.bralevo.ngm.core.jmm.model.common.TextFormat;
import com.bralevo.ngm.core.jmm.model.expressions.JMMExpressionParserException;
import com.bralevo.ngm.core.jmm.model.scene.Label;
import com.bralevo.ngm.core.jmm.model.scene.Panel;
import com.bralevo.ngm.core.jmm.model.scene.UIObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import playn.core.json.JsonImpl;

/**
 * Loading a game's JMM: a main .jmm with an #INCLUDE line is preprocessed, the included
 * file is loaded too, both are composed and read as the JMM model the game core builds from.
 */
public class JmmIncludeLoadTest {

    /**
     * MAIN starts with the directive line and uses \r\n endings; its label's format "small" is
     * defined only in FONTS, so it resolves only once both documents are composed.
     */
    private static final String MAIN = "#INCLUDE fonts.jmm\r\n"
            + "{\"resources\": {\"images\": {\"table\": {\"url\": \"images/table.png\", \"group\": \"main\"}}},\r\n"
            + " \"slices\": {\"felt\": {\"image\": \"table\", \"pos\": [0, 0], \"size\": [1280, 720]}},\r\n"
            + " \"scenes\": [{\"id\": \"main\", \"type\": \"panel\", \"pos\": [0, 0], \"size\": [1280, 720], \"content\": [\r\n"
            + "   {\"id\": \"balance\", \"type\": \"label\", \"pos\": [20, 680], \"size\": [300, 30],\r\n"
            + "    \"text\": {\"value\": \"BALANCE\", \"format\": \"small\"}}]}]}\r\n";
    private static final String FONTS =
            "{\"text-formats\": {\"small\": {\"name\": \"sans-serif\", \"size\": 18, \"color\": \"#FFFFFF\", \"align\": \"left\"}}}";

    @Test
    public void mainJmmWithIncludeGivesSlicesFormatsAndScene() throws Exception {
        IncludePreprocessor include = new IncludePreprocessor();
        // The returned text, not MAIN, is what gets parsed below, so the test depends on process
        // giving back JSON the parser accepts; the names it collected are read from the same
        // object afterwards.
        String main = include.process(MAIN);
        assertTrue(include.getIncludedJmm().contains("fonts.jmm"));

        List<JsonObject> docs = new ArrayList<JsonObject>();
        docs.add(new JsonObjectImpl(new JsonImpl().parse(main)));
        // FONTS goes through the same preprocessor instance; the main document is first in the
        // list that compose merges into the single JSON JmmImpl reads.
        docs.add(new JsonObjectImpl(new JsonImpl().parse(include.process(FONTS))));
        Jmm jmm = new JmmImpl(JsonComposer.compose(docs));

        Slice felt = jmm.getSlices().get("felt");
        // getImageResourcesID and getSizes return pairs, and only their first element is checked
        // here.
        assertEquals("table", felt.getImageResourcesID().getFirst());
        assertEquals(1280, (int) felt.getSizes().getFirst().getWidth());
        assertEquals("images/table.png", jmm.getImageResources().get("table").getUrl());

        TextFormat small = jmm.getTextFormats().get("small");
        assertEquals(18f, small.getFontSize(), 0f);
        // The six-digit colour comes back with full alpha: "#FFFFFF" is expected as 0xFFFFFFFF,
        // which is -1 as an int.
        assertEquals(0xFFFFFFFF, (int) small.getFontColor());

        Panel scene = jmm.getScene("main");
        assertNotNull(scene);
        UIObject balance = scene.getContent().get(0);
        assertEquals("balance", balance.getId());
        assertTrue(balance instanceof Label);
    }

    /** An #INCLUDE line indented in the scheme names the same file as one at the line's start. */
    @Test
    public void anIndentedIncludeNamesItsFile() {
        IncludePreprocessor include = new IncludePreprocessor();
        include.process("  #INCLUDE fonts.jmm\r\n" + FONTS);
        // Equality with a singleton set needs exactly one entry, the bare name without the leading
        // spaces.
        assertEquals(java.util.Collections.singleton("fonts.jmm"), include.getIncludedJmm());
    }

    /**
     * Both widgets name slice "chip" and give only a position; W is used by the size expression
     * that the syntax-error test splices in.
     */
    private static final String SIZED_BY_SLICE = "{\"variables\": {\"W\": 64},\r\n"
            + " \"resources\": {\"images\": {\"table\": {\"url\": \"images/table.png\", \"group\": \"main\"}}},\r\n"
            + " \"slices\": {\"chip\": {\"image\": \"table\", \"pos\": [0, 0], \"size\": [64, 48]}},\r\n"
            + " \"scenes\": [{\"id\": \"main\", \"type\": \"panel\", \"pos\": [0, 0], \"size\": [1280, 720], \"content\": [\r\n"
            + "   {\"id\": \"chip\", \"type\": \"image\", \"slice\": \"chip\", \"pos\": [10, 10]},\r\n"
            + "   {\"id\": \"bar\", \"type\": \"progress_bar\", \"slice\": \"chip\", \"progress\": 50, \"pos\": [10, 70]}]}]}";

    /**
     * Parses one document and composes a list of just that one, with no include step.
     */
    private static Jmm load(String json) {
        List<JsonObject> docs = new ArrayList<JsonObject>();
        docs.add(new JsonObjectImpl(new JsonImpl().parse(json)));
        return new JmmImpl(JsonComposer.compose(docs));
    }

    @Test
    public void imageAndProgressBarWithoutSizeTakeTheirSlicesSize() {
        // Neither widget has a "size" key, so each must take the 64 by 48 of slice "chip".
        List<UIObject> content = load(SIZED_BY_SLICE).getScene("main").getContent();
        assertEquals(2, content.size());
        for (UIObject widget : content) {
            // The widget's id is the message, so a failure names which of the two widgets is
            // wrong.
            assertNotNull(widget.getId(), widget.getSizesPair());
            Size size = (Size) widget.getSizesPair().getFirst();
            assertEquals(widget.getId(), 64, (int) size.getWidth());
            assertEquals(widget.getId(), 48, (int) size.getHeight());
        }
    }

    @Test
    public void sizeExpressionWithTokensLeftOverIsASyntaxError() {
        // Gives the image widget "size": ["${W 2}", 48]: W is followed by a leftover token 2 with
        // no operator.
        final String json = SIZED_BY_SLICE.replace("\"pos\": [10, 10]}", "\"pos\": [10, 10], \"size\": [\"${W 2}\", 48]}");
        // getContent is inside the lambda because the error may surface while the content is read,
        // not only at load.
        Throwable e = assertThrows(RuntimeException.class, () -> load(json).getScene("main").getContent());
        // The parser exception may be wrapped any number of times; if the cause chain ends without
        // it, e becomes null and the next assertion fails.
        while (e != null && !(e instanceof JMMExpressionParserException)) {
            e = e.getCause();
        }
        assertNotNull("a syntax error under the loader's exception", e);
    }

    /** A child ID joins its parent's: ".main.balance"; a second "#COPY" child takes one more "#COPY". */
    @Test
    public void aChildIdJoinsItsParentsId() {
        ID scene = new ID("main");
        assertEquals(".main.balance", new ID(scene, "balance").fullID());
        // Built only for its effect: once a "chip#COPY" ID exists under this parent, the next one
        // with that name gets one more "#COPY".
        new ID(scene, "chip#COPY");
        assertEquals(".main.chip#COPY#COPY", new ID(scene, "chip#COPY").fullID());
    }
}
