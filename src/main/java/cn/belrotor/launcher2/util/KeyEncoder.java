package cn.belrotor.launcher2.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way encoding of the app-lock password: the SHA-256 digest of its UTF-8 bytes, as lower-case
 * hex (always 64 characters).
 */
public final class KeyEncoder {

	/**
	 * A null password throws NullPointerException.
	 */
	public static String encode(String password) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// High nibble first, two digits per byte; & 0xf drops the sign extension, so byte 0xff
			// gives ff and 0x0a keeps its leading zero as 0a.
			hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return hex.toString();
	}
}
