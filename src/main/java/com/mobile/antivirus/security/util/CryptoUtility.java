/*
 * Turns text into a fixed-length hash string: the UTF-8 bytes go through SHA-256, and each of the
 * 32 bytes becomes two hex digits, giving 64 characters.
 */
package com.mobile.antivirus.security.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoUtility {

    private CryptoUtility() {
    }

    // SHA-256 of the text, as lower-case hex.
    public static String generateHashCode(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits, so 0x0a is written as 0a. A negative byte
                // prints as its unsigned bit pattern, so -1 becomes ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this path is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
