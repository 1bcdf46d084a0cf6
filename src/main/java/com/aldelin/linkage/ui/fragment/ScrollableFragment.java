/*
 * Abstract Fragment base that adds the PagedFragmentContract interface and declares no members,
 * leaving subclasses to implement that contract.
 */
package com.aldelin.linkage.ui.fragment;

import android.support.v4.app.Fragment;

import com.aldelin.linkage.widget.PagedFragmentContract;

public abstract class ScrollableFragment extends Fragment implements PagedFragmentContract {


}
