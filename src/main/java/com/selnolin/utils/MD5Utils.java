/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as 32 lowercase hex
 * characters, returning "" if hashing fails.
 */
package com.selnolin.utils;

import java.security.MessageDigest;

/**
 * 请求签名用的 MD5（32 位小写十六进制）。
 */
public class MD5Utils {

    public static String md5Password(String password) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] result = digest.digest(password.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // & 0xff turns the signed byte into 0–255, so the byte 0xAB gives "ab" instead of
                // "ffffffab".
                String hex = Integer.toHexString(b & 0xff);
                // Single digits are padded, so 0x0A becomes "0a" and the result always has 32
                // characters.
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
