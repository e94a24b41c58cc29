/*
 * Builds an 8-byte key string by picking fixed positions from the bytes of the given string.
 */
package com.cmcc.aoe.util;

import com.cmcc.aoe.common.ByteUtil;

/**
 * 生成加解密使用的密钥的工具类
 * 
 */
public final class KeyUtil {
	private static byte mode = 0x02;
	
    /**
     * 根据传入字符串计算出对应密钥
     * 
     * @param aPK
     *            源字符串
     * @return 密钥字符串
     */
    public static String buildKey(String aPK) {
        byte[] pkByte = ByteUtil.toBytes(aPK);
        byte[] key = null;
        if (pkByte != null && pkByte.length > 0) {
            key = new byte[8];
            // Bytes 1, 4, 7, 10, 13 and 16 fill key[7] down to key[2], then bytes 19 and 20 fill
            // key[1] and key[0]. The input must give at least 21 bytes.
            for (int i = 0; i < 6; i++) {
                key[7 - i] = pkByte[i * 3 + 1];
            }
            key[1] = pkByte[19];
            key[0] = pkByte[20];
        }
        // Empty or null byte input yields "". new String uses the platform default charset.
        String strKey = "";
        if (key != null) {
            strKey = new String(key);
        }
        return strKey;
    }

	private KeyUtil() {
	}

}
