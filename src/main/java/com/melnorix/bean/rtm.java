/*
 * Declares the class rtm, which has no fields, methods or constructors of its own.
 */
package com.melnorix.bean;

public class rtm {
}
