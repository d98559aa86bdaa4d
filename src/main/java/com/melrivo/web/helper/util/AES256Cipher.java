package com.melrivo.web.helper.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-256/CBC to Base64 text and back. The 32-byte key comes from the system property
 * aes256.key or else the environment variable AES256_KEY; its first 16 characters are the IV.
 */
public class AES256Cipher {

	public static String AesEncode(String str) throws Exception {
		byte[] encrypted = cipher(Cipher.ENCRYPT_MODE).doFinal(str.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(encrypted);
	}

	public static String AesDecode(String str) throws Exception {
		byte[] decrypted = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(str));
		return new String(decrypted, StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws Exception {
		String key = System.getProperty("aes256.key", System.getenv("AES256_KEY"));
		byte[] keyBytes = key == null ? new byte[0] : key.getBytes(StandardCharsets.UTF_8);
		if (keyBytes.length != 32) throw new IllegalStateException("aes256.key must be 32 bytes");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes, 0, 16));
		return cipher;
	}
}
