/*
 * Handles an autotest request that registers a cheat string with the game's debug cheats and
 * replies with a fixed "ok" result object.
 */
package com.bralevo.game.autotest.handlers;

import com.bralevo.game.autotest.TestRequestHandler;
import com.bralevo.game.context.GameContext;
import com.bralevo.jmnode.JMNode;
import com.bralevo.jmnode.nodes.JMObject;
import com.bralevo.jmnode.nodes.basic.JMBasicObject;
import com.bralevo.jmnode.nodes.basic.JMText;
import com.bralevo.utils.game.cheats.ICheats;

public class AddCheatTestRequestHandler implements TestRequestHandler {

    @Override
    public JMObject<JMNode> handleRequest(JMObject<JMNode> request) {
        String cheatString = request.getString("cheatString", "");
        // A missing field and an empty value are treated alike, because the lookup defaults to an
        // empty string.
        if (cheatString.isEmpty()) {
            throw new IllegalArgumentException("cheatString field not found");
        }

        ICheats cheats = GameContext.essentials().getDebugParams().getCheats();
        // With no cheats object the string is dropped, but the reply is still "ok".
        if (cheats != null) {
            cheats.addCheat(cheatString);
        }

        return new JMBasicObject<JMNode>("result", new JMText("ok"));
    }

}
