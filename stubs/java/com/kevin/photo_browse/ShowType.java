// Stand-in for PhotoBrowse (com.kevin.photo_browse): only the members this app calls.
package com.kevin.photo_browse;

/** How the viewer is fed: this app only shows one picture by its URL. */
public enum ShowType {
    SINGLE_URL
}
