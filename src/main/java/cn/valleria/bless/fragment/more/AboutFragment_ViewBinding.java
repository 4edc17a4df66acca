/*
 * Wires AboutFragment to its inflated layout: the constructor finds five cells under source,
 * stores three in the fragment's fields and gives four a click listener that calls a handler on
 * the fragment. Each clickable view is kept in a private field only so unbind can detach it.
 * unbind may run once; a second call throws.
 */
package cn.valleria.bless.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.bless.R;
import cn.valleria.kkcore.view.KKListViewCell;

public class AboutFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private AboutFragment target;

  private View view2131230747;

  private View view2131230751;

  private View view2131230749;

  private View view2131230746;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.about_cell_feedback, "field 'feedbackCell' and method 'didFeedbackCellClicked'");
    target.feedbackCell = Utils.castView(view, R.id.about_cell_feedback, "field 'feedbackCell'", KKListViewCell.class);
    view2131230747 = view;
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didFeedbackCellClicked();
      }
    });
    // The version cell has no listener, so unbind only nulls the fragment's reference to it.
    target.versionCell = Utils.findRequiredViewAsType(source, R.id.about_cell_version, "field 'versionCell'", KKListViewCell.class);
    view = Utils.findRequiredView(source, R.id.about_cell_share_app, "field 'shareAppCell' and method 'didShareCellClicked'");
    target.shareAppCell = Utils.castView(view, R.id.about_cell_share_app, "field 'shareAppCell'", KKListViewCell.class);
    view2131230751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didShareCellClicked();
      }
    });
    // Rate and clear-cache cells are only clickable; the fragment holds no field for them.
    view = Utils.findRequiredView(source, R.id.about_cell_rate, "method 'didRateCellClicked'");
    view2131230749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didRateCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_cell_clear_cache, "method 'didClearCacheCellClicked'");
    view2131230746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didClearCacheCellClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is already null.
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackCell = null;
    target.versionCell = null;
    target.shareAppCell = null;

    // Removing each listener drops the view's hold on the fragment through the anonymous listener.
    view2131230747.setOnClickListener(null);
    view2131230747 = null;
    view2131230751.setOnClickListener(null);
    view2131230751 = null;
    view2131230749.setOnClickListener(null);
    view2131230749 = null;
    view2131230746.setOnClickListener(null);
    view2131230746 = null;
  }
}
