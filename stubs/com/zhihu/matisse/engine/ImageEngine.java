// Stand-in for Matisse (com.zhihu.matisse) written from the app's calls: the image loader handed to
// the picker. The stand-in picker is the system one, which draws its own thumbnails, so the engine
// needs no methods.
package com.zhihu.matisse.engine;

/**
 * Image loader a caller passes to the picker through SelectionCreator.imageEngine.
 */
public interface ImageEngine {
}
