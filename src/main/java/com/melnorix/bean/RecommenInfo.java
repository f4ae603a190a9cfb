package com.melnorix.bean;

/**
 * Payload of the recommend call. No field of it is read.
 */
public class RecommenInfo {
}
