package lib.frame.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * String helpers: emptiness test, clipboard copy and masking of banned words.
 */
public class StringUtils {

    /** True for null or "". */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /** Puts the text on the system clipboard. */
    public static void copy2Clipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /** Replaces every occurrence of each word with as many '*' as the word has characters. */
    public static String sensitiveFilter(String content, String[] words) {
        if (isEmpty(content)) {
            return content;
        }
        for (String word : words) {
            if (isEmpty(word)) {
                continue;
            }
            StringBuilder mask = new StringBuilder();
            for (int i = 0; i < word.length(); i++) {
                mask.append('*');
            }
            content = content.replace(word, mask);
        }
        return content;
    }
}
