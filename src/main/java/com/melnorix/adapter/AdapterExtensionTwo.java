/*
 * Holds a Context and a string list as private fields, nothing more.
 */
package com.melnorix.adapter;

import android.content.Context;

import java.util.List;

public class AdapterExtensionTwo {

    private Context mContext;
    private List<String> mList;


}
