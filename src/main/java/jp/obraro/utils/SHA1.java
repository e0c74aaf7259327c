/*
 * Computes the lowercase hex SHA-1 of a stream by reading it in 8192-byte chunks, then closes the
 * stream.
 */
package jp.obraro.utils;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA1 {

    /**
     * ストリームの内容の SHA-1 を 16 進数の小文字 40 桁で返します。
     */
    public static String hexdigest(InputStream in) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] buffer = new byte[8192];
        int n;
        try {
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read throws, so the caller must not reuse it.
            in.close();
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : digest.digest()) {
            // %02x pads each byte to two digits and prints negative bytes unsigned, so -1 gives ff
            // and the 20 digest bytes give 40 characters.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }
}
