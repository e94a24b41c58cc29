package com.obnolio.framework.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of single fields such as passwords and phone numbers, as Base64 text.
 * The key is the app's own; the backend uses the same. null stays null, and text that does not
 * decrypt gives null.
 */
public final class AesCrypto {
	private static final SecretKeySpec KEY = new SecretKeySpec(
			"obnolio.dcop.key".getBytes(StandardCharsets.UTF_8), "AES");

	public static String encrypt(String text) {
		if (text == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, KEY);
			return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			return null;
		}
	}

	public static String decrypt(String text) {
		if (text == null)
			return null;
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, KEY);
			return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}
}
