/*
 * Keeps one username and password pair in a private SharedPreferences file, encrypted with an
 * AES-GCM key held in the Android Keystore. Each public entry point first runs
 * migrateLegacyCredentials, which moves plaintext entries into the encrypted slot and deletes
 * them. Values are stored as Base64 of the IV followed by the ciphertext and tag, and decrypt
 * reads that layout back. A failed save or read wipes both the stored value and the key. The
 * public methods are synchronized on the class, so migration, writes and key creation do not
 * interleave between them.
 */
package com.mivelio.www;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONException;
import org.json.JSONObject;

abstract class CredentialStore
{
    /**
     * Name of the preferences file; the encrypted value lives in the same file the plaintext
     * entries are migrated from.
     */
    private static final String LEGACY_PREFS_NAME = "credentials";
    private static final String STORED_CREDENTIALS_KEY = "encrypted_credentials";
    /**
     * Also used as the JSON field names in buildCredentialJson, and getCredentials reads the same
     * literal names back.
     */
    private static final String LEGACY_USERNAME_KEY = "username";
    private static final String LEGACY_PASSWORD_KEY = "password";
    private static final String KEY_ALIAS = "biometric_credentials_key";
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final String TAG = "CredentialStore";
    /**
     * The only GCM IV size accepted: encrypt rejects a cipher that produces another length, and
     * decrypt splits the payload at this offset.
     */
    private static final int IV_LENGTH_BYTES = 12;
    private static final int GCM_TAG_LENGTH_BITS = 128;

    static final class Credentials
    {
        final String username;
        final String password;

        Credentials(@NonNull String username, @NonNull String password)
        {
            this.username = username;
            this.password = password;
        }
    }

    static synchronized boolean hasStoredCredentials(@NonNull Context context)
    {
        var prefs = getPreferences(context);
        // Only presence is checked, so a value that later fails to decrypt still counts as stored
        // here.
        migrateLegacyCredentials(prefs);
        return prefs.contains(STORED_CREDENTIALS_KEY);
    }

    static synchronized boolean saveCredentials(@NonNull Context context, @NonNull String username,
                                                @NonNull String password)
    {
        // Empty or null input is refused without touching preferences or the key.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) return false;

        var prefs = getPreferences(context);
        migrateLegacyCredentials(prefs);
        try
        {
            var payload = buildCredentialJson(username, password);
            return prefs.edit()
                    .putString(STORED_CREDENTIALS_KEY, encrypt(payload))
                    .commit();
        }
        catch (Exception exception)
        {
            Log.e(TAG, "Could not store credentials: " + exception.getClass().getSimpleName());
            // Deletes the key too, so an unusable key is not kept for the next attempt.
            clearStoredCredentials(prefs);
            return false;
        }
    }

    static synchronized void migrateCredentials(@NonNull Context context)
    {
        migrateLegacyCredentials(getPreferences(context));
    }

    static synchronized @Nullable Credentials getCredentials(@NonNull Context context)
    {
        var prefs = getPreferences(context);
        migrateLegacyCredentials(prefs);

        var storedValue = prefs.getString(STORED_CREDENTIALS_KEY, null);
        if (storedValue == null) return null;

        try
        {
            var json = new JSONObject(decrypt(storedValue));
            // getString throws if either field is missing, which sends a malformed payload to the
            // discard path below.
            return new Credentials(json.getString("username"), json.getString("password"));
        }
        catch (Exception exception)
        {
            Log.e(TAG, "Stored credentials are unreadable, discarding them: " +
                    exception.getClass().getSimpleName());
            // A value that cannot be decrypted, such as one whose key was deleted, is removed
            // along with its key and reported as absent.
            clearStoredCredentials(prefs);
            return null;
        }
    }

    private static void migrateLegacyCredentials(@NonNull SharedPreferences prefs)
    {
        if (!prefs.contains(LEGACY_USERNAME_KEY) && !prefs.contains(LEGACY_PASSWORD_KEY)) return;

        // The removals take effect only at commit, so the getString calls below still see the old
        // values.
        var editor = prefs.edit()
                .remove(LEGACY_USERNAME_KEY)
                .remove(LEGACY_PASSWORD_KEY);

        try
        {
            var username = prefs.getString(LEGACY_USERNAME_KEY, null);
            var password = prefs.getString(LEGACY_PASSWORD_KEY, null);
            // An existing encrypted value wins, and incomplete legacy pairs are dropped without
            // being stored.
            if (!prefs.contains(STORED_CREDENTIALS_KEY) &&
                !TextUtils.isEmpty(username) &&
                !TextUtils.isEmpty(password))
            {
                editor.putString(STORED_CREDENTIALS_KEY, encrypt(buildCredentialJson(username, password)));
            }
        }
        catch (Exception exception)
        {
            Log.e(TAG, "Could not migrate stored credentials: " + exception.getClass().getSimpleName());
        }
        finally
        {
            // Runs on success and on failure, so the plaintext entries are removed even when
            // encryption throws and nothing replaces them.
            editor.commit();
        }
    }

    private static @NonNull String buildCredentialJson(@NonNull String username,
                                                       @NonNull String password) throws JSONException
    {
        return new JSONObject()
                .put(LEGACY_USERNAME_KEY, username)
                .put(LEGACY_PASSWORD_KEY, password)
                .toString();
    }

    private static @NonNull String encrypt(@NonNull String value) throws IOException,
            GeneralSecurityException
    {
        var cipher = Cipher.getInstance(TRANSFORMATION);
        // Initialising for encryption without parameters lets the cipher pick a fresh random IV on
        // each call.
        cipher.init(Cipher.ENCRYPT_MODE, getOrCreateKey());

        var iv = cipher.getIV();
        if (iv == null || iv.length != IV_LENGTH_BYTES)
        {
            throw new GeneralSecurityException("Unexpected GCM IV length");
        }

        var plainText = value.getBytes(StandardCharsets.UTF_8);
        var encrypted = cipher.doFinal(plainText);
        // The layout is the IV, then the ciphertext with the 16-byte tag appended. A 30-byte JSON
        // string gives 12 + 30 + 16 = 58 bytes, which Base64 without line breaks turns into 80
        // characters.
        var payload = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, payload, 0, iv.length);
        System.arraycopy(encrypted, 0, payload, iv.length, encrypted.length);

        return Base64.encodeToString(payload, Base64.NO_WRAP);
    }

    private static @NonNull String decrypt(@NonNull String value) throws IOException,
            GeneralSecurityException
    {
        var payload = Base64.decode(value, Base64.NO_WRAP);
        if (payload.length <= IV_LENGTH_BYTES)
        {
            throw new GeneralSecurityException("Stored value is too short");
        }

        // Looks the key up without creating one, because a new key could not decrypt the old data.
        var secretKey = getKeyStore().getKey(KEY_ALIAS, null);
        if (secretKey == null)
        {
            throw new GeneralSecurityException("Credentials key is missing");
        }

        var cipher = Cipher.getInstance(TRANSFORMATION);
        var parameterSpec = new GCMParameterSpec(GCM_TAG_LENGTH_BITS, payload, 0, IV_LENGTH_BYTES);
        cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);

        // doFinal checks the GCM tag and throws if the data or key does not match, so altered or
        // stale values never decode.
        var cipherText = cipher.doFinal(payload, IV_LENGTH_BYTES,
                payload.length - IV_LENGTH_BYTES);
        return new String(cipherText, StandardCharsets.UTF_8);
    }

    private static @NonNull SecretKey getOrCreateKey() throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException, InvalidAlgorithmParameterException,
            NoSuchProviderException, UnrecoverableKeyException
    {
        var keyStore = getKeyStore();
        var existingKey = keyStore.getKey(KEY_ALIAS, null);
        // Reuses the key under the alias when present, so every saved value is encrypted with the
        // same key until that key is deleted.
        if (existingKey instanceof SecretKey)
        {
            return (SecretKey) existingKey;
        }

        var generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES,
                ANDROID_KEY_STORE);
        // The key is limited to GCM with no padding, matching TRANSFORMATION, and is 256 bits
        // long.
        var parameterSpec = new KeyGenParameterSpec.Builder(
                KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .setKeySize(256)
                .build();
        generator.init(parameterSpec);
        return generator.generateKey();
    }

    private static void clearStoredCredentials(@NonNull SharedPreferences prefs)
    {
        prefs.edit()
                .remove(STORED_CREDENTIALS_KEY)
                .remove(LEGACY_USERNAME_KEY)
                .remove(LEGACY_PASSWORD_KEY)
                .commit();

        try
        {
            // After deletion, getOrCreateKey generates a new key on the next save.
            getKeyStore().deleteEntry(KEY_ALIAS);
        }
        catch (Exception exception)
        {
            Log.e(TAG, "Could not delete the credentials key: " +
                    exception.getClass().getSimpleName());
        }
    }

    private static @NonNull SharedPreferences getPreferences(@NonNull Context context)
    {
        return context.getApplicationContext()
                .getSharedPreferences(LEGACY_PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static @NonNull KeyStore getKeyStore() throws IOException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException
    {
        var keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // An Android Keystore instance must be loaded, with null parameters, before keys can be
        // read or deleted.
        keyStore.load(null);
        return keyStore;
    }
}
