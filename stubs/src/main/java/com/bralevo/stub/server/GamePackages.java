package com.bralevo.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * STAND-IN backend, not product code: with -Dstub.downloadableGame=true the content config gets a
 * game of a downloadable technology (GPAS, engine 3) whose files the app downloads from
 * /downloads/gpas/ (the technology's resources folder); each package is a zip made on request, as is
 * each app package of the more-apps list (/downloads/apps/NAME.apk).
 */
final class GamePackages {
    static final String GAME = "gpasslot";

    /** The packages date from the server's start (the app asks for it before it downloads). */
    private static final ZonedDateTime PACKED = ZonedDateTime.now(ZoneOffset.UTC);
    private static final String LAST_MODIFIED = DateTimeFormatter.RFC_1123_DATE_TIME.format(PACKED);

    private GamePackages() {}

    /** A package: its size and date to a HEAD request (as the app sizes a download), else its bytes. */
    static void serve(HttpExchange ex, String path) throws IOException {
        byte[] zip = zip(path);
        ex.getResponseHeaders().set("Last-Modified", LAST_MODIFIED);
        ex.getResponseHeaders().set("Accept-Ranges", "none");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Type", "application/zip");
            ex.getResponseHeaders().set("Content-Length", String.valueOf(zip.length));
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        long seconds = Long.getLong("stub.appDownloadSeconds", 0);
        if (path.endsWith(".apk") && seconds > 0) {
            slowly(ex, zip, seconds);
            return;
        }
        StubServer.send(ex, 200, "application/zip", zip);
    }

    /**
     * -Dstub.appDownloadSeconds=N: an app's package comes in ten parts over N seconds (a slow line, so a download
     * shows its progress and can be paused); a request for the rest (Range: bytes=FROM-) gets the rest (206).
     */
    private static void slowly(HttpExchange ex, byte[] zip, long seconds) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
        ex.getResponseHeaders().set("Content-Type", "application/zip");
        if (from > 0) ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
        ex.sendResponseHeaders(from > 0 ? 206 : 200, zip.length - from);
        try (java.io.OutputStream out = ex.getResponseBody()) {
            for (int part = 1; part <= 10; part++) {
                int end = zip.length * part / 10;
                if (end <= from) continue;
                out.write(zip, from, end - from);
                out.flush();
                from = end;
                if (part < 10) Thread.sleep(seconds * 100);
            }
        } catch (InterruptedException stopped) {
            Thread.currentThread().interrupt();
        } catch (IOException closed) {
            // the app stopped reading (a paused download)
        }
    }

    /**
     * The content config with the downloadable game and its technology, when switched on; with
     * -Dstub.gameDetailsVersion=N its game details screen version N (2: the new details screen).
     */
    static String content(String path, String text) {
        String version = System.getProperty("stub.gameDetailsVersion");
        boolean downloadable = Boolean.getBoolean("stub.downloadableGame");
        if (!path.endsWith("content.json") || (version == null && !downloadable)) return text;
        JsonObject root = JsonParser.parseString(text).getAsJsonObject();
        JsonObject content = root.getAsJsonObject("Game_Content");
        if (version != null) content.addProperty("game_details_screen_version", version);
        if (!downloadable) return root.toString();
        content.add("games", JsonParser.parseString(content.get("games").toString().replaceFirst("]$",
                ",{\"id\":\"" + GAME + "\",\"name\":\"Download Slot\",\"game_type\":\"slot\",\"game_technology\":\"GPAS\",\"engine_type\":3,\"categories\":[\"all\"]}]")));
        content.getAsJsonArray("brand_game_list").add(GAME);
        content.getAsJsonArray("categories").get(0).getAsJsonObject().getAsJsonArray("games").add(GAME);
        content.getAsJsonObject("game_technologies_settings").add("GPAS", JsonParser.parseString(
                "{\"android\":{\"engine_type\":3,\"is_downloadable\":true,\"config\":\"{\\\"glu_versions\\\":{0}}\","
                + "\"game_resources_folder\":\"http://127.0.0.1:${configPort}/downloads/gpas\"}}"));
        return root.toString();
    }

    /** A package the path names: a game's own zip (games/ID.zip: its folder with a page), else the brand's files. */
    static byte[] zip(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1, path.length() - ".zip".length());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // an app of the more-apps list (downloads/apps/NAME.apk): a package naming itself
            String entry = path.contains("/games/") ? name + "/index.html" : path.endsWith(".apk") ? "AndroidManifest.xml" : "brand.json";
            // the same bytes on each request (a download resumed takes the rest of the same package)
            ZipEntry folder = new ZipEntry(name + "/"), file = new ZipEntry(entry);
            folder.setTime(PACKED.toInstant().toEpochMilli());
            file.setTime(PACKED.toInstant().toEpochMilli());
            if (entry.contains("/")) zip.putNextEntry(folder); // the game's folder first, as zip tools write it
            zip.putNextEntry(file);
            zip.write(("{\"package\":\"" + name + "\"}").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
