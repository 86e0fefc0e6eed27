/*
 * An empty BaseFragment subclass; BaseClassesTest attaches it to exercise the base.
 */
package com.sellevio.motsach.fragment;

import com.sellevio.movies.base.BaseFragment;

public class FragPager extends BaseFragment {
}
