package android.lib_google;

/**
 * Credentials shared with the dealer backend: sent as the username/password headers and used as
 * the key of the unique_key (Encryptor.encryptMyPass).
 */
public final class KeyConstants {
    public static final String USERNAME = "sim_card_app";
    public static final String PASSWORD = "sim_card_local_key";

    private KeyConstants() {
    }
}
