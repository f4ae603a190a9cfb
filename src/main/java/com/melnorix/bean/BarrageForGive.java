package com.melnorix.bean;

/**
 * One entry of the index/barrage list. The app only counts the entries.
 */
public class BarrageForGive {
}
