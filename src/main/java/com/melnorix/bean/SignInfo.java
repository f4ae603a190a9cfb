package com.melnorix.bean;

/**
 * Payload of user/getMsg and user/getSign. No field of it is read.
 */
public class SignInfo {
}
