package com.evvonor.app.base;

/**
 * Marker for views that a presenter is attached to.
 */
public interface BaseView {
}
