/*
 * Wires RewardGameFragment's layout views into its fields and routes three clicks to target.click.
 * It returns a ViewsBinding that undoes all of this. bindViews looks each view up with
 * findRequiredView and casts it where the field needs a typed view. It keeps the clickable views
 * so unbind can detach their listeners before clearing the fragment's fields.
 */
package com.norvavex.new_prophet.function.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.VpSwipeRefreshLayout;

public class RewardGameFragment$$ViewBinder<T extends RewardGameFragment> implements ViewBinder<T> {

  /**
   * Delegates to bindViews; because createBinding is protected, a subclass can supply its own
   * ViewsBinding.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return bindViews(finder, target, source);
  }

  public Unbinder bindViews(Finder finder, T target, Object source) {
    // The binding is created first so each clickable view can be stored in it as soon as it is
    // found. tv_szk is both a field and a click target, so it is kept in tvSzk and in szkView.
    final ViewsBinding<T> viewBinding = createBinding(target);

    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_szk, "field 'tvSzk' and method 'click'");
    target.tvSzk = finder.castView(view, R.id.tv_szk, "field 'tvSzk'");
    viewBinding.szkView = view;
    // Each listener passes the clicked view to target.click, where a switch on the view id picks
    // the action. All three clickable views share that one method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvRecordDot = finder.castView(finder.findRequiredView(source, R.id.tv_record_dot, "field 'tvRecordDot'"), R.id.tv_record_dot, "field 'tvRecordDot'");
    target.recyclerYys = finder.castView(finder.findRequiredView(source, R.id.recycler_yys, "field 'recyclerYys'"), R.id.recycler_yys, "field 'recyclerYys'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");

    viewBinding.addSzkView = finder.findRequiredView(source, R.id.iv_add_szk, "method 'click'");
    viewBinding.addSzkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });

    viewBinding.recordView = finder.findRequiredView(source, R.id.rl_my_record, "method 'click'");
    viewBinding.recordView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.click(view);
      }
    });
    return viewBinding;
  }
    protected ViewsBinding<T> createBinding(T target){
        return new ViewsBinding<>(target);
    }
  protected static class ViewsBinding<T extends RewardGameFragment> implements Unbinder {

    private T target;
    /**
     * Clickable views are kept here only so releaseViews can remove their listeners. The fragment
     * fields are cleared separately.
     */
    View szkView, addSzkView, recordView;

    protected ViewsBinding(T target){
        this.target = target;
    }

    @Override
    public final void unbind(){
        // unbind works once; target is nulled at the end, so a second call throws.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.releaseViews(target);
        this.target = null;
    }

    /**
     * Nulls every bound field of the fragment and detaches the three click listeners. Any callback
     * that runs after this, such as the fragment's delayed refresh stops, must null-check those
     * fields.
     */
    protected void releaseViews(T target){
      target.view_top = null;

      szkView.setOnClickListener(null);
      szkView = null;
      target.tvSzk = null;
      target.tvRecordDot = null;
      target.recyclerYys = null;
      target.refreshView = null;

      addSzkView.setOnClickListener(null);
      addSzkView = null;
      recordView.setOnClickListener(null);
      recordView = null;
    }
  }
}
