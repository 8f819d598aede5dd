/*
 * Three calls an ad adapter answers: whether an ad is ready, load, and show.
 */
package com.telmeren.ad.adapter;

/**
 * One ad vender as AdPlugin drives it.
 */
public interface AdInterface {

    boolean isReady();

    boolean load();

    boolean show();
}
