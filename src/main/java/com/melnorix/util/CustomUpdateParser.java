/*
 * Update JSON parser whose parseJson returns null for any input.
 */
package com.melnorix.util;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {
    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        return null;
    }
}
