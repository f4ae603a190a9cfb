// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner) written from the app's calls.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {
    H createHolder();
}
