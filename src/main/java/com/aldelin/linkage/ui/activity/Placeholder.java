/*
 * Empty package-private class with no members or behavior.
 */
package com.aldelin.linkage.ui.activity;

class Placeholder {
}
