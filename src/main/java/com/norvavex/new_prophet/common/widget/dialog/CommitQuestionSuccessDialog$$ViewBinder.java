/*
 * Connects a CommitQuestionSuccessDialog to its layout by finding six views by id, casting them
 * and assigning them to its fields. The close icon and the confirm button both get a click
 * listener that forwards to the dialog's click method. bind returns an InnerUnbinder that holds
 * those two views, so it can detach their listeners after the matching fields have been nulled.
 * Calling unbind on the same unbinder twice throws IllegalStateException.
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

public class CommitQuestionSuccessDialog$$ViewBinder<T extends CommitQuestionSuccessDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder must exist before the lookups, because the clickable views are stored on it
    // during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id throws with this description; castView throws in the same way if the view is
    // not a LinearLayout.
    view = finder.findRequiredView(source, R.id.linear_root, "field 'linearRoot'");
    target.linearRoot = finder.castView(view, R.id.linear_root, "field 'linearRoot'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'click'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    // This reference survives the nulling of target.ivClose in unbind, which is what lets the
    // listener be removed there.
    unbinder.ivCloseView = view;
    // Bursts of repeated clicks are filtered out before target.click is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.view_top_line, "field 'viewTopLine'");
    // No cast here, because the field type is View.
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

  protected static class InnerUnbinder<T extends CommitQuestionSuccessDialog> implements Unbinder {
    private T target;

    View ivCloseView;

    View btnSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check marks a binding that has already been released and makes a repeat call
      // fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.linearRoot = null;
      target.tvTitle = null;
      // Clearing the listener releases the anonymous object that refers to the dialog.
      ivCloseView.setOnClickListener(null);
      target.ivClose = null;
      target.viewTopLine = null;
      target.tvContent = null;
      btnSureView.setOnClickListener(null);
      target.btnSure = null;
    }
  }
}
