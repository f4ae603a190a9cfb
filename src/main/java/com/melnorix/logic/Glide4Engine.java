package com.melnorix.logic;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image engine the app hands to the Matisse picker. The picker draws its own thumbnails, so
 * nothing here is called.
 */
public class Glide4Engine implements ImageEngine {
}
