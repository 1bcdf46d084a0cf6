/*
 * An empty package-private class with no fields or methods.
 */
package com.aldelin.photopicker;

class PlaceholderHolder {
}
