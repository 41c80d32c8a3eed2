package com.torrodex.decathlonutility.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrodex.decathlonutility.R;

public class ResultActivity$$ViewBinder<T extends com.torrodex.decathlonutility.activity.ResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a temporary for each lookup before the typed cast.
    View view;
    view = (View) finder.findRequiredView(source, R.id.backgroundLayoutView, "field 'backgroundLayoutView'");
    target.backgroundLayoutView = (RelativeLayout) finder.castView(view, R.id.backgroundLayoutView, "field 'backgroundLayoutView'");
    view = (View) finder.findRequiredView(source, R.id.imageBluetoothStatusView, "field 'imageBluetoothStatusView'");
    target.imageBluetoothStatusView = (ImageView) finder.castView(view, R.id.imageBluetoothStatusView, "field 'imageBluetoothStatusView'");
    view = (View) finder.findRequiredView(source, R.id.titleBluetoothStatusView, "field 'titleBluetoothStatusView'");
    target.titleBluetoothStatusView = (TextView) finder.castView(view, R.id.titleBluetoothStatusView, "field 'titleBluetoothStatusView'");
    view = (View) finder.findRequiredView(source, R.id.descriptionBluetoothStatusView, "field 'descriptionBluetoothStatusView'");
    target.descriptionBluetoothStatusView = (TextView) finder.castView(view, R.id.descriptionBluetoothStatusView, "field 'descriptionBluetoothStatusView'");
    view = (View) finder.findRequiredView(source, R.id.TitleUninstallView, "field 'TitleUninstallView'");
    target.TitleUninstallView = (TextView) finder.castView(view, R.id.TitleUninstallView, "field 'TitleUninstallView'");
    view = (View) finder.findRequiredView(source, R.id.trashButtonView, "field 'trashButtonView'");
    target.trashButtonView = (ImageView) finder.castView(view, R.id.trashButtonView, "field 'trashButtonView'");
  }

  /**
   * Clears every field assigned in bind, so a field added there also needs clearing here.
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
