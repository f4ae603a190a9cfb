package com.melnorix;

/**
 * Ids of the bindable properties and layout variables, in alphabetical order as the data binding
 * compiler numbers them. The binding classes use these numbers as literals, so the values must
 * not change.
 */
public class BR {
    public static final int _all = 0;

    public static final int activity = 1;

    public static final int actress = 2;

    public static final int cheat = 3;

    public static final int commentInfo = 4;

    public static final int conversationInfo = 5;

    public static final int friend = 6;

    public static final int hotinfo = 7;

    public static final int inCallState = 8;

    public static final int info = 9;

    public static final int item = 10;

    public static final int lvconNum = 11;

    public static final int num = 12;

    public static final int polit = 13;

    public static final int sex = 14;

    public static final int time = 15;

    public static final int user = 16;

    public static final int userinfo = 17;

    public static final int viewModel = 18;

    public static final int visitNum = 19;
}
