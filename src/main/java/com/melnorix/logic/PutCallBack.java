package com.melnorix.logic;

/**
 * Result of one Qiniu upload started by LogicUser.putData/putDataFile/putDataBitmap: exactly one
 * of the two methods is called when the upload completes.
 */
public interface PutCallBack {

    void putScuccess();

    void putFail();
}
