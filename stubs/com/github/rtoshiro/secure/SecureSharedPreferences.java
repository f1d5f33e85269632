/*
 * Stand-in for the SecureSharedPreferences library, which no registry here serves: the members the
 * app calls, values AES-encrypted in the app's own SharedPreferences.
 */
package com.github.rtoshiro.secure;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unlike the library class, which implements SharedPreferences, this stub offers only these
 * getters and an editor with no apply, and its put methods return nothing, so they cannot be
 * chained.
 */
public class SecureSharedPreferences {

    private final SharedPreferences preferences;
    private final SecretKeySpec secretKey;

    public SecureSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("secure", Context.MODE_PRIVATE);
        secretKey = new SecretKeySpec(context.getPackageName().getBytes(), 0, 16, "AES");
    }

    private byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(mode, secretKey);
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(String key, String defValue) {
        String stored = preferences.getString(key, null);
        return stored == null ? defValue : new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(stored, 0)));
    }

    public boolean getBoolean(String key, boolean defValue) {
        return Boolean.parseBoolean(getString(key, String.valueOf(defValue)));
    }

    public int getInt(String key, int defValue) {
        return Integer.parseInt(getString(key, String.valueOf(defValue)));
    }

    public Editor edit() {
        return new Editor();
    }

    public class Editor {

        private final SharedPreferences.Editor editor = preferences.edit();

        public void putString(String key, String value) {
            editor.putString(key, Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, value.getBytes()), 0));
        }

        public void putBoolean(String key, boolean value) {
            putString(key, String.valueOf(value));
        }

        public void putInt(String key, int value) {
            putString(key, String.valueOf(value));
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
