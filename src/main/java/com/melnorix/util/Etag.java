package com.melnorix.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Qiniu etag (the hash Qiniu stores for an uploaded file). The data is cut into 4 MB blocks and
 * each block is hashed with SHA-1. One block: 0x16 followed by its SHA-1. More blocks: 0x96
 * followed by the SHA-1 of the concatenated block hashes. The 21 bytes are URL-safe Base64
 * encoded.
 */
public class Etag {

    private static final int BLOCK_SIZE = 4 * 1024 * 1024;

    public static String file(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            return stream(in, file.length());
        } finally {
            in.close();
        }
    }

    private static String stream(InputStream in, long size) throws IOException {
        int blockCount = (int) ((size + BLOCK_SIZE - 1) / BLOCK_SIZE);
        byte[] buffer = new byte[64 * 1024];
        byte[] result;
        if (blockCount <= 1) {
            byte[] hash = sha1Block(in, buffer);
            result = new byte[hash.length + 1];
            result[0] = 0x16;
            System.arraycopy(hash, 0, result, 1, hash.length);
        } else {
            MessageDigest all = sha1();
            for (int i = 0; i < blockCount; i++) {
                all.update(sha1Block(in, buffer));
            }
            byte[] hash = all.digest();
            result = new byte[hash.length + 1];
            result[0] = (byte) 0x96;
            System.arraycopy(hash, 0, result, 1, hash.length);
        }
        return Base64.encodeToString(result, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * Hashes the next block (at most 4 MB) of the stream.
     */
    private static byte[] sha1Block(InputStream in, byte[] buffer) throws IOException {
        MessageDigest digest = sha1();
        int left = BLOCK_SIZE;
        while (left > 0) {
            int read = in.read(buffer, 0, Math.min(buffer.length, left));
            if (read < 0) {
                break;
            }
            digest.update(buffer, 0, read);
            left -= read;
        }
        return digest.digest();
    }

    private static MessageDigest sha1() {
        try {
            return MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
