/*
 * Copies the two views the checking screen needs from its inflated layout into its fields, and
 * sets both fields back to null on unbind.
 */
package com.torrodex.decathlonutility.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrodex.decathlonutility.R;

public class CheckerActivity$$ViewBinder<T extends com.torrodex.decathlonutility.activity.CheckerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so a layout without this id fails the bind instead of leaving the
    // field null.
    view = finder.findRequiredView(source, R.id.loaderAnimationView, "field 'loaderAnimationView'");
    target.loaderAnimationView = finder.castView(view, R.id.loaderAnimationView, "field 'loaderAnimationView'");
    view = finder.findRequiredView(source, R.id.checkingTextView, "field 'checkingTextView'");
    target.checkingTextView = finder.castView(view, R.id.checkingTextView, "field 'checkingTextView'");
  }

  @Override public void unbind(T target) {
    target.loaderAnimationView = null;
    target.checkingTextView = null;
  }
}
