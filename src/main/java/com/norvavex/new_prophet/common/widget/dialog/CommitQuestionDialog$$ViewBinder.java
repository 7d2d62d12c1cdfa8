/*
 * Binds the views of a CommitQuestionDialog to its fields and routes taps on the close icon and
 * the confirm button to its click method, then hands back an unbinder that undoes the work. bind
 * looks up each view by resource id in the given source, casts it to the field's type and assigns
 * it. The two clickable views are also stored on the InnerUnbinder so their listeners can be
 * removed later. The unbinder can clear one binding once; it nulls the fields, removes both
 * listeners and drops its target.
 */
package com.norvavex.new_prophet.common.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;

public class CommitQuestionDialog$$ViewBinder<T extends CommitQuestionDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be recorded on it as
    // they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the source, and the description string
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.linear_root, "field 'linearRoot'");
    target.linearRoot = finder.castView(view, R.id.linear_root, "field 'linearRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // A separate reference is needed because unbind sets target.ivClose to null but still has to
    // reach this view to remove its listener.
    unbinder.ivCloseView = view;
    // Repeated clicks in quick succession are filtered before being forwarded; click then tells
    // the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    // No cast is needed because viewTopLine is declared as a plain View.
    target.viewTopLine = view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'click'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    unbinder.btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommitQuestionDialog> implements Unbinder {
    private T target;

    View ivCloseView;

    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of touching fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linearRoot = null;
      target.tvTitle = null;
      // Removing the listener drops the anonymous class that holds a reference to the dialog.
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.viewTopLine = null;
      target.tvContent = null;
      btnSureView.setOnClickListener(null);
      target.btnSure = null;
    }
  }
}
