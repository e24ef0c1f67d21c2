package com.bralevo.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * STAND-IN backend, not product code: a plain local server for the casino lobby app. It serves
 * the configs over HTTP (load.php, base/brand/env/content JSON, translations), the login scripts
 * over HTTP (Login.php, GetTemporaryAuthenticationToken.php, ValidateLoginSession.php,
 * ForgotPassword.php) and the game gateway over TCP (length-framed JSON). It binds 127.0.0.1 only.
 * The images the configs name (the games' icons, the lobby's art) are placeholders it makes (Placeholders).
 * Ports: -Dstub.configPort / -Dstub.pasPort / -Dstub.gatewayPort or args
 * "configPort pasPort gatewayPort"; 0 picks a free port. The login scripts bind -Dstub.pasHost (a
 * loopback address, default 127.0.0.1), so that runs side by side can each have their own port 80.
 * Switches: -Dstub.languageSelector=true turns the configs' first-run language selector on;
 * -Dstub.maintenanceUrl=URL puts the licensee in maintenance with that page; -Dstub.appVersion=V names the latest
 * app version (a higher one than the app's asks for the update), -Dstub.optionalUpdate=true makes that update optional;
 * -Dstub.ageVerificationStatus=STATUS gives the player's info that age verification status;
 * -Dstub.language=ISO makes ISO the licensee's only language (translation files are served for "en" only);
 * -Dstub.downloadableGame=true adds a game of a downloadable technology (GPAS), whose packages are served under /downloads/;
 * -Dstub.gameDetailsVersion=2 makes the content config choose the new game details screen;
 * -Dstub.menuMode=MODE (side_bar_menu, vertical_bar_menu) the navigation the configs choose (the vertical bar's
 * tabs from vertical_bar.json);
 * -Dstub.ezPush=true gives the licensee's SDK config an EzPush entry (the push messages' service);
 * -Dstub.loginPopups=true has the licensee ask for the after-login message and the last-login popup;
 * -Dstub.webLogin=true makes the licensee's login its web page, with auto login after a registration;
 * -Dstub.touchId=true has the licensee offer fingerprint login;
 * -Dstub.afterLoginWebPopup=true has the licensee show its after-login web page;
 * -Dstub.toasterMessage=true / -Dstub.popupMessage=true / -Dstub.bonusMessage=true: the casino's messages to the
 * logged-in player (PlayerMessages), the first two shown as the licensee's configs switch them on; -Dstub.toasterGame=CODE:
 * the toaster's tap opens that game; -Dstub.toasterCount=N: N toasters sent together; -Dstub.toasterSeconds=N: each shown
 * for N seconds (its timeToDisplay);
 * -Dstub.krisePending=CODE turns the licensee's KRise on, the game suite's pending feature being that game's;
 * -Dstub.loginRow=true makes the menu's first row Log in;
 * -Dstub.defaultMenuItem=ID makes that row of the drawer's menu (e.g. menu_item:promotions) its main screen default;
 * -Dstub.chatType=Bralevo / Liveagent makes the licensee's chat the lobby's web chat or the live agent's (ChatPages);
 * -Dstub.headerSection=NAME gives the header that section (login_header_view, search_user_header_view);
 * -Dstub.filterMode=sort_filters_search makes the main screen's filters the sort and filters bar;
 * -Dstub.moreAppsSection=true ends the main screen with the more apps section;
 * -Dstub.regulation=COUNTRY (e.g. SK) makes the licensee's regulation that country's (its type, which the footer's
 * regulator logos are filtered by).
 */
public final class StubServer {
    static final String RES = "stub-backend/";

    private final Backend backend = new Backend();
    private HttpServer configs;
    private HttpServer pas;
    private Gateway gateway;

    /** Ports a started server listens on. */
    public static final class Ports {
        public final int config, pas, gateway;
        /** The address the login scripts listen on. */
        public final String pasHost;
        Ports(int config, String pasHost, int pas, int gateway) {
            this.config = config; this.pasHost = pasHost; this.pas = pas; this.gateway = gateway;
        }
        @Override public String toString() { return "configs=" + config + " pas=" + pasHost + ":" + pas + " gateway=" + gateway; }
    }

    private Ports ports;
    private final java.util.List<Runnable> beforeStop = new java.util.concurrent.CopyOnWriteArrayList<>();

    public Backend backend() { return backend; }
    public Ports ports() { return ports; }

    /** A task stop() runs before the stand-in closes (a test's app ends its connection to it first). */
    public void beforeStop(Runnable task) { beforeStop.add(task); }

    /** Starts on the default ports (or the stub.* system properties). */
    public static StubServer start() throws IOException {
        return start(Integer.getInteger("stub.configPort", 8080), Integer.getInteger("stub.pasPort", 80),
                Integer.getInteger("stub.gatewayPort", 8081));
    }

    public static StubServer start(int configPort, int pasPort, int gatewayPort) throws IOException {
        return start(configPort, System.getProperty("stub.pasHost", "127.0.0.1"), pasPort, gatewayPort);
    }

    /**
     * The login scripts on port 80 (the app's Pas drops the port) of a loopback address picked at
     * random, so that several runs on one machine don't meet; configs and gateway on free ports.
     */
    public static StubServer startOwnLoopback() throws IOException {
        java.util.Random r = new java.util.Random();
        return start(0, "127." + (1 + r.nextInt(254)) + "." + r.nextInt(256) + "." + (1 + r.nextInt(254)), 80, 0);
    }

    public static StubServer start(int configPort, String pasHost, int pasPort, int gatewayPort) throws IOException {
        StubServer s = new StubServer();
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        s.gateway = new Gateway(s.backend, new InetSocketAddress(lo, gatewayPort));
        s.pas = HttpServer.create(new InetSocketAddress(InetAddress.getByName(pasHost), pasPort), 0);
        s.configs = HttpServer.create(new InetSocketAddress(lo, configPort), 0);
        s.ports = new Ports(s.configs.getAddress().getPort(), pasHost, s.pas.getAddress().getPort(), s.gateway.port());
        s.gateway.configPort = s.ports.config;
        s.gateway.pasHost = pasHost;
        ConfigFiles files = new ConfigFiles(s);
        s.configs.createContext("/", files::handle);
        PasScripts scripts = new PasScripts(s.backend);
        s.pas.createContext("/", scripts::handle);
        s.configs.setExecutor(Executors.newCachedThreadPool());
        s.pas.setExecutor(Executors.newCachedThreadPool());
        s.configs.start();
        s.pas.start();
        s.gateway.start();
        return s;
    }

    /** Cuts the gateway's connections, as a lost network does (the app may connect again). */
    public void dropConnections() {
        gateway.dropConnections();
    }

    /** Takes the gateway's line down (connections cut and refused) or brings it up again. */
    public void gatewayLine(boolean up) throws IOException {
        gateway.line(up);
    }

    public void stop() {
        beforeStop.forEach(Runnable::run);
        if (configs != null) configs.stop(0);
        if (pas != null) pas.stop(0);
        if (gateway != null) gateway.stop();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = args.length >= 3
                ? start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]))
                : start();
        System.out.println("stand-in backend on 127.0.0.1: " + s.ports + "  (user "
                + s.backend.userName + " / " + s.backend.password + ")");
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    // ---- small HTTP helpers shared by the handlers ----

    static byte[] resource(String path) throws IOException {
        try (InputStream in = StubServer.class.getClassLoader().getResourceAsStream(RES + path)) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(data); }
        }
        ex.close();
    }

    /** Serves the config files; load.php and env.json are computed from this server's ports. */
    static final class ConfigFiles {
        private final StubServer server;
        ConfigFiles(StubServer server) { this.server = server; }

        void handle(HttpExchange ex) throws IOException {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            // the second brand of brands.json / certificates.json: the same configs under its own address
            if (path.startsWith("second/")) path = path.substring("second/".length());
            if (path.endsWith("load.php")) {
                send(ex, 200, "application/json", loadPhp().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("liveagent/")) { // the live agent's REST API: its department's status
                ChatPages.departmentStatus(ex, path, PasScripts.parse(ex.getRequestURI().getRawQuery()));
                return;
            }
            if (path.startsWith("downloads/") && (path.endsWith(".zip") || path.endsWith(".apk"))) {
                GamePackages.serve(ex, path);
                return;
            }
            if (path.equals("qr_code")) {
                // the QR code service (URL_Mapping's qr_code_service): the card of the player's active ID token
                java.util.Map<String, String> q = PasScripts.parse(ex.getRequestURI().getRawQuery());
                boolean known = q.get("token") != null && q.get("token").equals(server.backend().idToken());
                send(ex, known ? 200 : 404, "image/png", known ? Placeholders.code(q.get("token") + "|" + q.get("first") + "|" + q.get("last")) : new byte[0]);
                return;
            }
            byte[] data = resource(path);
            if (data == null && path.contains("translations/")) {
                // shared and brand translations are one set of files here
                data = resource(path.substring(path.indexOf("translations/")));
            }
            if (data == null && path.endsWith(".png")) {
                send(ex, 200, "image/png", Placeholders.png(path)); // art the configs name: a placeholder
                return;
            }
            if (data == null) {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.endsWith(".png")) {
                send(ex, 200, "image/png", data); // art the stand-in has a file of
                return;
            }
            String text = GamePackages.content(path, new String(data, StandardCharsets.UTF_8))
                    .replace("${gatewayPort}", String.valueOf(server.ports.gateway))
                    .replace("${pasPort}", String.valueOf(server.ports.pas))
                    .replace("${pasHost}", server.ports.pasHost)
                    .replace("${configPort}", String.valueOf(server.ports.config));
            text = switches(path, text);
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.ezPush")) {
                // -Dstub.ezPush=true: the licensee's SDK config has an EzPush entry (its API URL on this server, which has none)
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.add("Licensee_SDK", JsonParser.parseString("{\"ezpush\":{\"name\":\"EzPush\",\"key\":\"stub-ezpush-app\","
                        + "\"id\":\"stub-ezpush-sender\",\"base_url\":\"http://127.0.0.1:" + server.ports.config + "/ezpush/\"}}"));
                text = base.toString();
            }
            String chat = System.getProperty("stub.chatType");
            if (path.endsWith("base.json") && chat != null) {
                // -Dstub.chatType=Bralevo / Liveagent: the licensee's chat (ChatPages); the live agent's with its config
                // (its REST API on this port) and the header's chat button
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject settings = base.getAsJsonObject("Licensee_Settings").getAsJsonObject("chat");
                settings.addProperty("type", chat.equalsIgnoreCase("liveagent") ? "Liveagent" : chat);
                if (chat.equalsIgnoreCase("liveagent")) {
                    settings.add("liveagent_chat_config", JsonParser.parseString("{\"endpoint_url\":\"http://127.0.0.1:" + server.ports.config
                            + "/liveagent/api/departments/{DEPARTMENT_ID}/status?apikey={API_KEY}\",\"department_id\":\"" + ChatPages.DEPARTMENT
                            + "\",\"api_key\":\"" + ChatPages.API_KEY + "\",\"online_chat_url\":\"liveagent_chat\",\"offline_chat_url\":\"liveagent_chat_offline\"}"));
                    base.getAsJsonObject("Lobby_Layout_Content").add("navigation_bar_content:navigation", JsonParser.parseString(
                            "{\"navigation_bar_element:navigation_chat\":{\"element_id\":\"navigation_chat\",\"string:navigation_position\":\"right\"}}"));
                }
                text = base.toString();
            }
            send(ex, 200, path.endsWith(".json") ? "application/json" : "text/plain",
                    text.getBytes(StandardCharsets.UTF_8));
        }

        /** The -Dstub.languageSelector / -Dstub.language / -Dstub.maintenanceUrl / -Dstub.regulation switches applied to base.json and env.json. */
        static String switches(String path, String text) throws IOException {
            String maintenance = System.getProperty("stub.maintenanceUrl");
            boolean selector = Boolean.getBoolean("stub.languageSelector");
            String regulation = System.getProperty("stub.regulation");
            if (path.endsWith("base.json") && regulation != null) {
                // the licensee of that country: its regulation (the default one's settings) and, for
                // Slovakia, the players' statistics popup after each login
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.addProperty("regulation_type", regulation);
                JsonObject regulations = base.getAsJsonObject("regulations");
                JsonObject own = regulations.getAsJsonObject("none").deepCopy();
                own.addProperty("type", regulation);
                regulations.add(regulation.toLowerCase(java.util.Locale.ROOT), own);
                JsonObject popup = new JsonObject();
                popup.addProperty("enabled", "SK".equalsIgnoreCase(regulation));
                popup.addProperty("continue_button_delay", 2);
                base.getAsJsonObject("Licensee_Settings").add("slovakian_after_login_popup", popup);
                if ("ES".equalsIgnoreCase(regulation)) {
                    // Spain's game-limits dialog: its own style (the words of its keys), its fields as text fields
                    String field = "{\"type\":\"text_field\",\"elevation\":0,\"corner_radius\":0}", plain = "{\"elevation\":0,\"corner_radius\":0}";
                    StringBuilder content = new StringBuilder("{\"session_time_field\":" + field + ",\"gambling_notice_field\":" + field
                            + ",\"self_exclusion_field\":" + field);
                    for (String part : new String[]{"drop_down_item", "game_limitations_content", "game_limitations_label", "session_time_label",
                            "loss_limit_label", "gambling_notice_label", "self_exclusion_label", "confirm_button", "cancel_button",
                            "loss_limit_text_field", "dropdown_image", "self_exclusion_checkbox"}) content.append(",\"").append(part).append("\":").append(plain);
                    content.append(",\"error_label\":{\"elevation\":0,\"corner_radius\":0,\"text_color\":\"#D32F2F\"}}");
                    base.getAsJsonObject("Game_UI_Config").add("gameui_bring_money_es:game_limitations_es", JsonParser.parseString(
                            "{\"id\":\"game_limitations_es\",\"content\":" + content + "}"));
                }
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.geocomply")) {
                // the regulation asks for the player's location (GeoComply) before real-money play
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject own = base.getAsJsonObject("regulations").getAsJsonObject(base.get("regulation_type").getAsString().toLowerCase(java.util.Locale.ROOT));
                own.add("geocomply", JsonParser.parseString("{\"enabled\":true,\"timeout_interval\":30}"));
                text = base.toString();
            }
            String language = System.getProperty("stub.language");
            if (path.endsWith("base.json") && language != null) {
                // the licensee's one language (this stand-in serves translations for "en" only)
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject lang = base.getAsJsonObject("Licensee_Settings").getAsJsonObject("language");
                lang.addProperty("default_language", language);
                JsonArray supported = new JsonArray();
                supported.add(language);
                lang.add("supported_languages", supported);
                text = base.toString();
            }
            if (path.endsWith("base.json") && System.getProperty("stub.menuMode") != null) {
                // -Dstub.menuMode=side_bar_menu / vertical_bar_menu: the navigation the configs choose
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Menu_Config").addProperty("string:menu_mode", System.getProperty("stub.menuMode"));
                if ("vertical_bar_menu".equals(System.getProperty("stub.menuMode"))) {
                    // the vertical bar (casino, sports, bingo: each tab with its own tab bar) and, first on the main
                    // screen, the section that shows it
                    JsonObject vertical = JsonParser.parseString(new String(resource("vertical_bar.json"), StandardCharsets.UTF_8)).getAsJsonObject();
                    base.getAsJsonObject("Menu_Config").add("vertical_tabbar:vertical_bar", vertical.get("vertical_tabbar:vertical_bar"));
                    JsonObject layout = base.getAsJsonObject("Lobby_Layout_Content");
                    JsonObject sections = new JsonObject();
                    sections.add("vertical_bar", vertical.get("vertical_bar"));
                    layout.getAsJsonObject("home_sections:main").entrySet().forEach(e -> sections.add(e.getKey(), e.getValue()));
                    layout.add("home_sections:main", sections);
                }
                text = base.toString();
            }
            String headerSection = System.getProperty("stub.headerSection");
            if (path.endsWith("base.json") && headerSection != null) {
                // -Dstub.headerSection=login_header_view / search_user_header_view: the header's section (header_sections.json)
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject sections = JsonParser.parseString(new String(resource("header_sections.json"), StandardCharsets.UTF_8)).getAsJsonObject();
                base.getAsJsonObject("Lobby_Layout_Content").getAsJsonObject("navigation_header_content:header")
                        .getAsJsonObject("header_sections:sections").add(headerSection, sections.get(headerSection));
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.moreAppsSection")) {
                // the main screen ends with the more apps section (More_From_Config's main_screen_more_items)
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Lobby_Layout_Content").getAsJsonObject("home_sections:main").add("view:more_apps", JsonParser.parseString(
                        "{\"string:type\":\"view\",\"string:element_id\":\"view:more_apps\",\"string:style_id\":\"more_apps:more_apps_\"}"));
                text = base.toString();
            }
            if (path.endsWith("content.json") && System.getProperty("stub.filterMode") != null) {
                // -Dstub.filterMode=sort_filters_search: the main screen's sort and filters bar instead of the filters bar
                JsonObject content = JsonParser.parseString(text).getAsJsonObject();
                content.getAsJsonObject("Game_Content").addProperty("filter_mode", System.getProperty("stub.filterMode"));
                text = content.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.loginPopups")) {
                JsonObject settings = JsonParser.parseString(text).getAsJsonObject();
                JsonObject licensee = settings.getAsJsonObject("Licensee_Settings");
                licensee.addProperty("after_login_popup_enabled", true);
                licensee.getAsJsonObject("last_login").addProperty("enabled", true);
                text = settings.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.afterLoginWebPopup")) { // the after-login web page
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Licensee_Settings").addProperty("show_after_login_popup", true);
                text = base.toString();
            }
            if (path.endsWith("base.json") && (Boolean.getBoolean("stub.toasterMessage") || Boolean.getBoolean("stub.popupMessage"))) {
                // the licensee shows the casino's toasters / engagement pop-ups (PlayerMessages), of the lobby's dialog type
                // (and the games' with stub.gameMessages)
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject licensee = base.getAsJsonObject("Licensee_Settings");
                licensee.add("toasts", JsonParser.parseString("{\"toaster_messages_enabled\":" + Boolean.getBoolean("stub.toasterMessage") + "}"));
                licensee.addProperty("popup_messages_enabled", Boolean.getBoolean("stub.popupMessage"));
                licensee.add("dialog_subscription_types", JsonParser.parseString(Boolean.getBoolean("stub.gameMessages")
                        ? "[\"advanced-dialog-nongame\",\"advanced-dialog\"]" : "[\"advanced-dialog-nongame\"]"));
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.webLogin")) {
                // the licensee's login is its web page (LoginPages); a player who registers there is logged in
                JsonObject settings = JsonParser.parseString(text).getAsJsonObject();
                settings.getAsJsonObject("Licensee_Settings").addProperty("web_login_enabled", true);
                settings.getAsJsonObject("Licensee_Settings").addProperty("auto_login_enabled", true);
                text = settings.toString();
            }
            if (path.endsWith("base.json") && System.getProperty("stub.krisePending") != null) { // the licensee's KRise is on
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Licensee_Settings").addProperty("krise_enabled", true);
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.loginRow")) {
                // the menu's first row is Log in, shown to a logged-out player
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject menu = base.getAsJsonObject("Menu_Config").getAsJsonObject("menu_app:menu");
                JsonObject rows = new JsonObject();
                rows.add("menu_item:login", JsonParser.parseString("{\"id\":\"menu_item:login\",\"text\":\"LOBBY_MENU_LOGIN\",\"elevation\":0,"
                        + "\"corner_radius\":0,\"filter:filter_\":{\"user_state\":\"loggedOut\"},"
                        + "\"button_action:button_\":{\"text\":\"LOBBY_MENU_LOGIN\",\"action\":{\"string:type\":\"Login\"}}}"));
                menu.getAsJsonObject("menu_app_content:content").entrySet().forEach(e -> rows.add(e.getKey(), e.getValue()));
                menu.add("menu_app_content:content", rows);
                text = base.toString();
            }
            String defaultItem = System.getProperty("stub.defaultMenuItem");
            if (path.endsWith("base.json") && defaultItem != null) {
                // -Dstub.defaultMenuItem=<menu item id>: that row of the drawer's menu, not Home, is its main screen default
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject rows = base.getAsJsonObject("Menu_Config").getAsJsonObject("menu_app:menu").getAsJsonObject("menu_app_content:content");
                rows.getAsJsonObject("menu_item:home").remove("boolean:main_screen_default");
                rows.getAsJsonObject(defaultItem).addProperty("boolean:main_screen_default", true);
                text = base.toString();
            }
            String gated = System.getProperty("stub.loginRequired");
            if (path.endsWith("base.json") && gated != null) {
                // -Dstub.loginRequired=<menu item id>: that menu item (tab bar, drawer, More menu) asks for a login first
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                requireLogin(base.getAsJsonObject("Menu_Config"), gated);
                text = base.toString();
            }
            if (path.endsWith("base.json") && "false".equals(System.getProperty("stub.restoreUsername"))) {
                // the licensee's settings have no restore_username entry
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Licensee_Settings").remove("restore_username");
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.userVerification")) {
                // the licensee verifies its players' accounts: the banner asking an unverified player to, with its style
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Licensee_Settings").addProperty("user_verification_enabled", true);
                base.getAsJsonObject("Lobby_Common").add("age_verification_warning_banner:age_verification_banner", JsonParser.parseString(
                        "{\"elevation\":0,\"corner_radius\":0,\"background_color\":\"#FFF3E0\",\"content\":{"
                        + "\"label:description\":{\"elevation\":0,\"corner_radius\":0,\"text\":\"LOBBY_USER_VERIFICATION_BANNER\","
                        + "\"text_color\":\"#212121\",\"label_link_color\":\"#1B5E20\"}}}"));
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.touchId")) { // the licensee offers fingerprint login
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                JsonObject touchId = new JsonObject();
                touchId.addProperty("android_enabled", true);
                base.getAsJsonObject("Licensee_Settings").add("touch_id", touchId);
                text = base.toString();
            }
            if (path.endsWith("base.json") && Boolean.getBoolean("stub.phoneUnverified")) {
                // the licensee verifies its players' phones: the number shown masked, a new code after 30 seconds
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Licensee_Settings").addProperty("phone_verification_enabled", true);
                base.add("Phone_Verification_Config", JsonParser.parseString("{\"secure_phone_numbers\":true,\"display_phone_number_on_popup\":true,"
                        + "\"displayed_digits_from_beginning_of_number\":4,\"displayed_digits_from_end_of_number\":2,"
                        + "\"resend_button_enabled\":true,\"resend_button_timer_sec\":30}"));
                text = base.toString();
            }
            if (path.endsWith("base.json") && (selector || maintenance != null)) {
                JsonObject base = JsonParser.parseString(text).getAsJsonObject();
                base.getAsJsonObject("Licensee_Settings").getAsJsonObject("language").addProperty("language_selector_enabled", selector);
                JsonObject features = new JsonObject();
                // -Dstub.maintenancePage=false: in maintenance without the page (the app's own notice)
                features.addProperty("maintenance_page_enabled", maintenance != null && !"false".equals(System.getProperty("stub.maintenancePage")));
                base.add("Feature_Config", features);
                return base.toString();
            }
            if (path.endsWith("env.json") && maintenance != null) {
                JsonObject env = JsonParser.parseString(text).getAsJsonObject();
                JsonObject urls = new JsonObject();
                urls.addProperty("default", maintenance);
                env.getAsJsonObject("LicenseeEnvironmentConfig").add("default_maintenance_url", urls);
                return env.toString();
            }
            return text;
        }

        /** Marks each menu item of that id under the menu config as one that needs a login. */
        private static void requireLogin(JsonObject node, String id) {
            if (node.has("id") && node.get("id").isJsonPrimitive() && id.equals(node.get("id").getAsString())) node.addProperty("boolean:require_login", true);
            node.entrySet().forEach(e -> { if (e.getValue().isJsonObject()) requireLogin(e.getValue().getAsJsonObject(), id); });
        }

        /** One LoadUrls entry under the assets-structure key the app's settings name. */
        String loadPhp() {
            String key = System.getProperty("stub.assetsStructure", "android");
            String entry = "{\"shared_configs\":\"./shared\",\"base_config\":\"./base.json\","
                    + "\"brand_configs\":\"./brand\",\"env\":\"/env.json\",\"content_config\":\"./content.json\"}";
            return "{\"" + key + "\":" + entry + "}";
        }
    }
}
