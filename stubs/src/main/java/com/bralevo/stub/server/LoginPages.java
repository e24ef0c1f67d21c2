package com.bralevo.stub.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * STAND-IN backend, not product code: the licensee's web pages that the app's web login and
 * registration load (the "login" and "registration" urls), as plain HTML forms. The login form
 * sends the app's htcmd login command with the user name and password (the app logs in); the
 * registration form posts here, registers the new player (a taken name is refused on the page)
 * and the answer sends the app loginsuccess and registersuccess with the new player's details.
 */
final class LoginPages {
    private LoginPages() {}

    static void serve(HttpExchange ex, String path, Map<String, String> form, Backend backend) throws IOException {
        String html;
        if (path.endsWith("/pages/login")) {
            html = page("Log in", "<form action=\"htcmd://login\" method=\"get\">" + fields("Log in") + "</form>");
        } else if (!"POST".equals(ex.getRequestMethod())) {
            html = registration("");
        } else {
            String user = form.getOrDefault("username", "").trim();
            String password = form.getOrDefault("password", "");
            if (user.isEmpty() || password.isEmpty()) {
                html = registration("Enter a user name and a password.");
            } else if (!backend.register(user, password)) {
                html = registration("The user name " + escape(user) + " is taken.");
            } else {
                String details = "username=" + encode(user) + "&password=" + encode(password);
                html = page("Welcome", "<p>Welcome, " + escape(user) + ". Your account is ready.</p><script>"
                        + "location.href='htcmd://loginsuccess?" + details + "';"
                        + "setTimeout(function(){location.href='htcmd://registersuccess?" + details + "';},100);</script>");
            }
        }
        StubServer.send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String registration(String message) {
        return page("Join", "<p class=\"error\">" + message + "</p>"
                + "<form action=\"/pages/registration\" method=\"post\">" + fields("Join") + "</form>");
    }

    private static String fields(String button) {
        return "<input name=\"username\" placeholder=\"User name\"><input name=\"password\" type=\"password\" placeholder=\"Password\">"
                + "<button type=\"submit\">" + button + "</button>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body>" + body + "</body></html>";
    }

    private static String encode(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
