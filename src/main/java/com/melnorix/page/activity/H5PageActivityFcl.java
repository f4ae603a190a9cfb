package com.melnorix.page.activity;

/**
 * The web page opened from the app's own links (agreement, privacy, rules, banners); same
 * arguments and behaviour as H5PageActivity.
 */
public class H5PageActivityFcl extends H5PageActivity {
}
