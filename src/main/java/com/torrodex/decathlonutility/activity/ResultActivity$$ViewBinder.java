/*
 * Fills the six view fields of the result screen from its layout, with one required lookup and
 * cast per field, and sets all six back to null on unbind. Field names and ids are used exactly as
 * written, including TitleUninstallView with its capital letter, so renaming either side means
 * changing this binder too.
 */
package com.torrodex.decathlonutility.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.torrodex.decathlonutility.R;

public class ResultActivity$$ViewBinder<T extends com.torrodex.decathlonutility.activity.ResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument names the field in the error reported when the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.backgroundLayoutView, "field 'backgroundLayoutView'");
    // castView turns the found View into the field's declared type, here a RelativeLayout, so a
    // layout element of another type fails at this point.
    target.backgroundLayoutView = finder.castView(view, R.id.backgroundLayoutView, "field 'backgroundLayoutView'");
    view = finder.findRequiredView(source, R.id.imageBluetoothStatusView, "field 'imageBluetoothStatusView'");
    target.imageBluetoothStatusView = finder.castView(view, R.id.imageBluetoothStatusView, "field 'imageBluetoothStatusView'");
    view = finder.findRequiredView(source, R.id.titleBluetoothStatusView, "field 'titleBluetoothStatusView'");
    target.titleBluetoothStatusView = finder.castView(view, R.id.titleBluetoothStatusView, "field 'titleBluetoothStatusView'");
    view = finder.findRequiredView(source, R.id.descriptionBluetoothStatusView, "field 'descriptionBluetoothStatusView'");
    target.descriptionBluetoothStatusView = finder.castView(view, R.id.descriptionBluetoothStatusView, "field 'descriptionBluetoothStatusView'");
    view = finder.findRequiredView(source, R.id.TitleUninstallView, "field 'TitleUninstallView'");
    target.TitleUninstallView = finder.castView(view, R.id.TitleUninstallView, "field 'TitleUninstallView'");
    view = finder.findRequiredView(source, R.id.trashButtonView, "field 'trashButtonView'");
    target.trashButtonView = finder.castView(view, R.id.trashButtonView, "field 'trashButtonView'");
  }

  /**
   * Unbind must clear every field bound above, or a field left out would still point at the old
   * view.
   */
  @Override public void unbind(T target) {
    target.backgroundLayoutView = null;
    target.imageBluetoothStatusView = null;
    target.titleBluetoothStatusView = null;
    target.descriptionBluetoothStatusView = null;
    target.TitleUninstallView = null;
    target.trashButtonView = null;
  }
}
