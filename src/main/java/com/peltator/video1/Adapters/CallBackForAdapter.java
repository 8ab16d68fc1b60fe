/*
 * Declares an empty interface that adds no methods for implementers.
 */
package com.peltator.video1.Adapters;

public interface CallBackForAdapter {
}
