package com.melnorix.bean;

/**
 * Payload of user/sharemy. No field of it is read.
 */
public class Exetension {
}
