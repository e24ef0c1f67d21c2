package com.bralevo.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * STAND-IN backend, not product code: the licensee's chat pages (on the web pages' host) and the live agent's
 * department status (on the configs port), as plain pages. A player writes messages on each page (kept on the page).
 * "external_chat" is the external chat. "new_chat_base" is the lobby's web chat: the app calls its
 * window.chatLogin(name, token) once it has loaded, and the page asks "chat_player" whose the token is; its Close
 * button calls the app's callbacks.onCloseChat(). "liveagent_chat" (online) and "liveagent_chat_offline" greet the
 * player their token (a token this server gave) names, or a guest, and the first name the app adds.
 */
final class ChatPages {
    /** The department and API key of the licensee's live agent config (stub.chatType=Liveagent). */
    static final String DEPARTMENT = "1", API_KEY = "stub-liveagent-key";

    private ChatPages() {}

    static boolean serves(String path) {
        return path.matches(".*/pages/(external_chat|new_chat_base|chat_player|liveagent_chat(_offline)?)");
    }

    static void serve(HttpExchange ex, String path, Map<String, String> query, Backend backend) throws IOException {
        String player = query.get("token") == null ? null : backend.sessions.get(query.get("token"));
        String page = path.substring(path.lastIndexOf('/') + 1);
        if (page.equals("chat_player")) {
            byte[] name = player == null ? new byte[0] : player.getBytes(StandardCharsets.UTF_8);
            StubServer.send(ex, player == null ? 403 : 200, "text/plain; charset=utf-8", name);
            return;
        }
        String title, greeting, script = "";
        if (page.equals("external_chat")) {
            title = "Chat";
            greeting = "Welcome to the chat. How can we help?";
        } else if (page.equals("new_chat_base")) {
            title = "Chat";
            greeting = "Connecting...";
            script = "window.chatLogin=function(name,token){var r=new XMLHttpRequest();r.open('GET','chat_player?token='"
                    + "+encodeURIComponent(token));r.onload=function(){document.getElementById('greeting').textContent="
                    + "r.status==200?'Chatting as '+r.responseText:'The chat could not log you in.';};r.send();};";
        } else {
            boolean online = page.equals("liveagent_chat");
            String name = query.getOrDefault("firstName", player);
            title = online ? "Live chat" : "Leave a message";
            greeting = (name == null ? "Hello, guest." : "Hello, " + escape(name) + ".")
                    + (online ? " An agent will be with you shortly." : " Our agents are away; we will answer by email.");
        }
        String html = "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1><p id=\"greeting\">" + greeting + "</p><ul id=\"messages\"></ul>"
                + "<form onsubmit=\"var m=document.getElementById('message');var li=document.createElement('li');"
                + "li.textContent=m.value;document.getElementById('messages').appendChild(li);m.value='';return false;\">"
                + "<input id=\"message\" placeholder=\"Your message\"><button type=\"submit\">Send</button></form>"
                + (page.equals("new_chat_base") ? "<button onclick=\"callbacks.onCloseChat()\">Close</button>" : "")
                + "<script>" + script + "</script></body></html>";
        StubServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** liveagent/api/departments/ID/status?apikey=KEY: the department is online; another key or department is refused. */
    static void departmentStatus(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        int code = !API_KEY.equals(query.get("apikey")) ? 401
                : !path.equals("liveagent/api/departments/" + DEPARTMENT + "/status") ? 404 : 200;
        String json = code != 200 ? "{\"response\":{\"errormessage\":\"" + (code == 401 ? "Invalid API key" : "No such department") + "\"}}"
                : "{\"response\":{\"departmentid\":\"" + DEPARTMENT + "\",\"name\":\"Support\",\"onlinestatus\":\"T\",\"deleted\":\"0\"}}";
        StubServer.send(ex, code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
