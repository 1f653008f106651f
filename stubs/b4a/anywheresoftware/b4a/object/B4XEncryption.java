// Stand-in for the B4XEncryption library: AES encryption with a key derived from a password (javax.crypto).
package anywheresoftware.b4a.object;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class B4XEncryption {
    private static final int SALT = 8, IV = 16;

    /** Output: salt (8 bytes), IV (16 bytes), then the AES/CBC cipher text. */
    public byte[] Encrypt(byte[] data, String password) throws Exception {
        SecureRandom random = new SecureRandom();
        byte[] salt = new byte[SALT];
        byte[] iv = new byte[IV];
        random.nextBytes(salt);
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(password, salt), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data);
        byte[] out = new byte[SALT + IV + body.length];
        System.arraycopy(salt, 0, out, 0, SALT);
        System.arraycopy(iv, 0, out, SALT, IV);
        System.arraycopy(body, 0, out, SALT + IV, body.length);
        return out;
    }

    public byte[] Decrypt(byte[] data, String password) throws Exception {
        byte[] salt = new byte[SALT];
        System.arraycopy(data, 0, salt, 0, SALT);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(password, salt), new IvParameterSpec(data, SALT, IV));
        return cipher.doFinal(data, SALT + IV, data.length - SALT - IV);
    }

    private static SecretKeySpec key(String password, byte[] salt) throws Exception {
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        byte[] key = factory.generateSecret(new PBEKeySpec(password.toCharArray(), salt, 1024, 128)).getEncoded();
        return new SecretKeySpec(key, "AES");
    }
}
