/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.aldelin.linkage.widget;

class WidgetStub {
}
