/*
 * Static image helper; its one method returns null for every input.
 */
package com.melnorix.logic;

import android.content.Context;

import java.io.File;

/**
 * 图片处理类
 * 
 * 
 */
public class LogicImg {
	public static File getYaSuoImg(Context mContext, File mfile) {

		return null;
	}

}
