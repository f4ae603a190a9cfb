/*
 * Stand-in for the Luban image compressor (top.zibin.luban), written from the app's calls. A
 * small working replacement: it downscales and re-encodes images as JPEG.
 */
package top.zibin.luban;

/**
 * Decides per source path whether to compress it; false passes the source through unchanged.
 */
public interface CompressionPredicate {
    boolean apply(String path);
}
