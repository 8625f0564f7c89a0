/*
 * Saves and restores the border-light settings kept in one SharedPreferences file as a single
 * portable string. exportSettings reads each known int and boolean key into a list of "name:value"
 * pairs joined by '_', then gzips it, Base64-encodes it and wraps it in square brackets.
 * importSettings reverses those steps and writes back only the names it recognises. The two key
 * sets therefore decide both what is exported and what an import may change.
 */
package com.solnezo.primetech.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class Adapter2 {
    /**
     * Keys of the integer settings; this set also decides which imported integer values are
     * accepted.
     */
    private Set<String> intKeys = new HashSet<>();
    /**
     * Keys of the boolean settings, which are exported as 1 or 0.
     */
    private Set<String> boolKeys = new HashSet<>();
    private Context context;
    private SharedPreferences prefs;

    public Adapter2(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("com.solnezo.primetech.borderlightwall", Context.MODE_PRIVATE);
        this.intKeys.add("com.solnezo.primetech.borderlightwall.bordersize");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.bordersizelockscreen");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.cyclespeed");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.imagedesaturationlocked");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.imagedesaturationunlocked");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.imagevisibilitylocked");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.imagevisibilityunlocked");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.notchfullnessbottom");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.notchwidth");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.notchheight");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.notchradiusbottom");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.notchradiustop");
        this.intKeys.add("com.solnezo.primetech.borderlightwall.radiustop");
        this.boolKeys.add("com.solnezo.primetech.borderlightwall.enablenotch");
        this.boolKeys.add("com.solnezo.primetech.borderlightwall.enableimage");
    }

    // Settings are written as "name:value" pairs joined by '_'
    private String buildPayload() {
        // For example, bordersize=12 and enablenotch=true give "bordersize:12_..._enablenotch:1".
        // HashSet order is not fixed, which does no harm because import looks up each name.
        StringBuilder payload = new StringBuilder();
        boolean first = true;
        Iterator<String> it = this.intKeys.iterator();
        while (it.hasNext()) {
            if (!first) {
                payload.append('_');
            }
            first = false;
            payload.append(formatIntSetting(it.next()));
        }
        it = this.boolKeys.iterator();
        while (it.hasNext()) {
            // The boolean loop always adds '_' first, because the integer keys are written before
            // it and that set is never empty.
            payload.append('_');
            payload.append(formatBoolSetting(it.next()));
        }
        return payload.toString();
    }

    private String compress(String value) {
        byte[] compressed = null;
        String output = null;
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream(value.length());
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(value.getBytes());
            gos.close();
            compressed = os.toByteArray();
            os.close();
            // NO_WRAP keeps the Base64 text on one line, and decompress strips the brackets added
            // below.
            output = new String(Base64.encode(compressed, Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return "[" + output + "]";
    }

    private String decompress(String value) throws IOException {
        try {
            // Drops the first and last characters, which are the brackets; an empty input makes
            // substring throw, and that is surfaced as an IOException.
            value = value.substring(1, value.length() - 1);
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            StringBuilder string = new StringBuilder();
            byte[] data = new byte[32];
            while (true) {
                int bytesRead = gis.read(data);
                if (bytesRead == -1) {
                    break;
                }
                string.append(new String(data, 0, bytesRead));
            }
            gis.close();
            return string.toString();
        } catch (Throwable th) {
            // Any failure, such as bad Base64 or data that is not gzip, is rethrown as
            // IOException, so callers handle a single exception type.
            throw new IOException(th);
        }
    }

    private String formatIntSetting(String key) {
        // A missing preference is exported as 0.
        return key.replace("com.solnezo.primetech.borderlightwall.", "") + ":" + this.prefs.getInt(key, 0);
    }

    private String formatBoolSetting(String key) {
        return key.replace("com.solnezo.primetech.borderlightwall.", "") + ":" + (this.prefs.getBoolean(key, false) ? "1" : "0");
    }

    public String exportSettings() {
        return compress(buildPayload());
    }

    public boolean importSettings(String value) {
        try {
            String[] params = decompress(value).split("_");
            SharedPreferences.Editor editor = this.prefs.edit();
            for (String pair : params) {
                String[] keyValue = pair.split(":");
                // The stripped prefix is added back so the name can be checked against the key
                // sets; unknown names are skipped.
                String key = "com.solnezo.primetech.borderlightwall." + keyValue[0];
                if (this.intKeys.contains(key)) {
                    // A pair without ':' or a value that is not a number throws here, and the
                    // catch then returns false.
                    editor.putInt(key, Integer.parseInt(keyValue[1]));
                } else if (this.boolKeys.contains(key)) {
                    // Any value other than "1" is read as false.
                    boolean enable = keyValue[1].equals("1");
                    // enableimage is written only when Adapter1.canUseImage allows it; the other
                    // boolean key is always written.
                    if (!key.equals("com.solnezo.primetech.borderlightwall.enableimage") || new Adapter1().canUseImage(this.context)) {
                        editor.putBoolean(key, enable);
                    }
                }
            }
            // Changes are applied only after every pair has been parsed, so a failed import leaves
            // the stored settings unchanged.
            editor.apply();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }
}
