/*
 * Reads a whole file into memory in 8 KB chunks and parses the bytes as a single JSON object. A
 * read failure comes out as IOException and malformed JSON as JSONException.
 */
package com.bralevo.nativeclient.dynamicload;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a downloaded module's JSON file (module descriptions, module configs) from storage.
 */
public class JsonLoader {

    public static JSONObject getExternalJson(File file, Context context) throws IOException, JSONException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding runs once, after every byte is read, so a multi-byte UTF-8 character split
            // across two buffer reads is still decoded whole.
            return new JSONObject(out.toString("UTF-8"));
        } finally {
            // The stream is closed even when reading or parsing throws.
            in.close();
        }
    }
}
