/*
 * Stand-in for the XUpdate library (com.xuexiang.xupdate), written from the app's calls.
 */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;

/**
 * Turns the body of an update-check response into an UpdateEntity. The app's CustomUpdateParser
 * implements it; the check itself uses the built-in parser of XUpdate's default JSON.
 */
public interface IUpdateParser {
    UpdateEntity parseJson(String json) throws Exception;
}
