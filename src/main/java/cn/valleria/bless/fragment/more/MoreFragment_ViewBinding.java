/*
 * Wires MoreFragment's layout to its click handlers: the constructor finds five required cells
 * under source and gives each a debouncing listener that calls the matching handler method on the
 * fragment. Nothing is stored on the fragment itself; the five views are kept here only so unbind
 * can detach their listeners. unbind may run once, at teardown; a second call throws.
 */
package cn.valleria.bless.fragment.more;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.valleria.bless.R;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on that.
   */
  private MoreFragment target;

  private View view2131230935;

  private View view2131230750;

  private View view2131230752;

  private View view2131230748;

  private View view2131230934;

  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so the layout must contain
    // all five cells.
    view = Utils.findRequiredView(source, R.id.more_cell_hongbao, "method 'didHongbaoCellClicked'");
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didHongbaoCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_cell_recent_browse, "method 'didRecentBrowseCellClicked'");
    view2131230750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didRecentBrowseCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_cell_traditional_converter, "method 'didTraditionalConverterCellClicked'");
    view2131230752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didTraditionalConverterCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.about_cell_mars_converter, "method 'didMarsConverterCellClicked'");
    view2131230748 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didMarsConverterCellClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_cell_about, "method 'didAboutCellClicked'");
    view2131230934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.didAboutCellClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No fragment fields are bound here, so unlike the about binding nothing on the target needs
    // clearing and no local copy is taken.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the view's reference to the captured fragment; nulling the
    // field then releases the view itself.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230750.setOnClickListener(null);
    view2131230750 = null;
    view2131230752.setOnClickListener(null);
    view2131230752 = null;
    view2131230748.setOnClickListener(null);
    view2131230748 = null;
    view2131230934.setOnClickListener(null);
    view2131230934 = null;
  }
}
