/*
 * Persists a ConfigRation object in the app's MMKV store under the key configRation and reads back
 * its reject list. It returns an empty list when nothing is stored, and null input is never
 * written.
 */
package com.melnorix.util;

import com.melnorix.base.App;
import com.melnorix.base.ConfigRation;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public enum ConfigUser {
    INSTANCE;

    private ConfigUser(){
    };

    private MMKV mmkv;
    private ConfigRation configRation;

    public void setConfigRation(App app,ConfigRation configRation){
        if(configRation !=null) {
            app.getMmkv().encode("configRation", configRation);
            app.getMmkv().sync();
        }
    }

    public List<String> getCallCloseText(App app){
        // Reads the store afresh on every call and caches the result in the field.
        configRation = app.getMmkv().decodeParcelable("configRation",ConfigRation.class,null);

        if(ConfigUser.INSTANCE.configRation !=null)
            return ConfigUser.INSTANCE.configRation.getReject();
        else
            return new ArrayList<>();
    }
}
