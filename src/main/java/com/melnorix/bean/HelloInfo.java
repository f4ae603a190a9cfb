package com.melnorix.bean;

/**
 * A greeting text (title) of the user; state 1 marks the one in use.
 */
public class HelloInfo {
    private int id;
    private String title;
    private int state;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getState() {
        return state;
    }
}
