/*
 * Static helpers for random strings, timestamped image ids, video thumbnails, writing bitmaps to
 * storage and the gallery, parsing size labels, clearing input method view references and hiding
 * system bars. The methods share no state apart from pers, used as bytes per megabyte when parsing
 * sizes. The storage helpers write under external storage paths and report failures only by
 * printing stack traces.
 */
package com.melnorix.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class CharacterUtils {
    /**
     * Bytes per megabyte: 1024 * 1024 = 1048576.
     */
    public static double pers = 1024 * 1024;

    /**
     * 随机字符串 只有字母(数字不全是，后面添几个数据，有点巧合，没匹配到东西
     *
     * @param length
     * @return
     */
    public static String getRandomString(int length) {
        // Holds 26 lowercase letters, 26 uppercase letters and 10 digits, so each position picks
        // one of 62 characters with equal chance; a length of 0 or less yields an empty string.
        String base = "zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890";
        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            buffer.append(base.charAt(number));
        }
        return buffer.toString();
    }

    /**
     * 随机字母加随机数字位数随机
     *
     * @param length
     * @return
     */
    public static String getRandomString2(int length) {

        Random random = new Random();
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Each position first picks one of three kinds with equal chance, so digits make up
            // about a third of the result.
            switch (random.nextInt(3)) {
                case 0:
                    // Rounding maps the random value onto 65 to 90, the codes of A to Z; the 97 to
                    // 122 range below gives a to z.
                    buffer.append((char) Math.round(Math.random() * 25 + 65));
                    break;
                case 1:
                    buffer.append((char) Math.round(Math.random() * 25 + 97));
                    break;
                case 2:
                    buffer.append(String.valueOf(new Random().nextInt(10)));
                    break;
            }

        }
        return buffer.toString();
    }

    public static String getImageIdString() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());

        // Appends an int from 100000 to 999999, so always six digits: a random 0.5 gives 5.5 *
        // 100000 = 550000. Ids are therefore 14 timestamp digits plus 6.
        return sdf.format(date) + (int) ((Math.random() * 9 + 1) * 100000);
    }

    /**
     * Returns a representative frame. An exception from setDataSource propagates, but the
     * retriever is released in either case.
     */
    public static Bitmap getVideoThum(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            return media.getFrameAtTime();
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compresses at JPEG quality 50 into memory, then copies the bytes to temp.jpg at the storage
     * root in 100 KB chunks. Every call overwrites the same file, and the File is returned even if
     * writing failed.
     */
    public static File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(Environment.getExternalStorageDirectory()+"/temp.jpg");
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x = 0;
            byte[] b = new byte[1024 * 100];
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    /**
     * 格式化文件大小
     * @param sizeStr
     * @return
     */
    public static long sizeFormatString2Num(String sizeStr){
        long ret = 0;
        if(sizeStr !=null){
            if(sizeStr.endsWith("KB")){
                ret = (long) (Double.parseDouble(sizeStr.substring(0,sizeStr.length()-2)) * 1024);
            }else if(sizeStr.endsWith("M")){
                ret = (long) (Double.parseDouble(sizeStr.substring(0,sizeStr.length()-1)) * pers);
            }
        }
        return ret;
    }

    /**
    *保存一张图片到系统相册
    * @param [mContext, bmp, picName]
    * @return void
    */
    public static void saveBmp2Gallery(Context mContext, Bitmap bmp, String picName) {
        // 首先保存图片
        String fileName = null;
        //系统相册目录
        String galleryPath = Environment.getExternalStorageDirectory()
                + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        File file = null;

        FileOutputStream outStream = null;
        try {
            // The JPEG is written at quality 90 to DCIM/Camera/picName.jpg, and an existing file
            // with that name is overwritten.
            file = new File(galleryPath, picName + ".jpg");
            fileName = file.toString();
            outStream = new FileOutputStream(fileName);
            // 压缩文件
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, outStream);
        } catch (Exception e) {
            e.getStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after the file write whatever its outcome. It also inserts the bitmap through
        // MediaStore with the file path as its title, then asks the media scanner to index the
        // written file.
        MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                bmp, fileName, null);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        mContext.sendBroadcast(intent);
    }


    /**
     * Uses reflection to null out the input method manager's current root view and served view
     * fields so they no longer hold views; a null context or manager returns early.
     */
    public static void fixInputMethodManagerLeak(Context destContext){
        if(destContext == null){
            return;
        }
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager == null){
                return;
            }

            // 三个字段都存在时才逐个清空
            Field curRootViewField = inputMethodManager.getClass().getDeclaredField("mCurRootView");
            Field servedViewField = inputMethodManager.getClass().getDeclaredField("mServedView");
            Field nextServedViewField = inputMethodManager.getClass().getDeclaredField("mNextServedView");
            // Only fields holding a value are overwritten. Any reflection error, such as a field
            // missing on this Android version, is caught and printed.
            for (Field rootVField : new Field[]{curRootViewField, servedViewField, nextServedViewField}){
                if (!rootVField.isAccessible()){
                    rootVField.setAccessible(true);
                }
                if(rootVField.get(inputMethodManager)!=null){
                    rootVField.set(inputMethodManager,null);
                }
            }
        }catch (Throwable t){
            t.printStackTrace();
        }
    }


    /**
     * 隐藏系统虚拟按键和状态栏
     *
     * @param mActivity
     * @param hasFocus
     */
    public static void NavigationBarStatusBar(Activity mActivity, boolean hasFocus) {
        // With immersive sticky, bars swiped into view hide again on their own; nothing happens
        // when focus is lost.
        if (hasFocus) {
            mActivity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * 隐藏系统虚拟按键和状态栏
     * @param popupWindow
     * @param hasFocus
     */
    public static void NavigationBarStatusBar(PopupWindow popupWindow, boolean hasFocus) {
        // Same flags, applied to the popup's content view instead of the activity's decor view.
        if (hasFocus) {
            popupWindow.getContentView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void hideBottomUIMenu(Activity mActivity) {
        // Applies the same flags as NavigationBarStatusBar without checking focus.
        mActivity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
