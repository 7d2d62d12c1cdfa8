/*
 * Binds the avatar editor's photo view and title bar fields to their layout views by id. Neither
 * view gets a listener here, so the returned unbinder keeps only the target. Its unbind sets both
 * fields back to null and throws if it is called a second time.
 */
package com.norvavex.new_prophet.function.my.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.norvavex.new_prophet.R;
import com.norvavex.new_prophet.common.widget.NormalTitleBar;

import uk.co.senab.photoview.PhotoView;

public class ProfileEditorHeaderActivity$$ViewBinder<T extends com.norvavex.new_prophet.function.my.activity.ProfileEditorHeaderActivity> implements ViewBinder {

  @Override
  public Unbinder bind(Finder finder, Object target, Object source) {
    // The unchecked cast erases to ProfileEditorHeaderActivity, so a target of any other class
    // fails here with ClassCastException.
    return bindViews(finder, (T) target, source);
  }

  public Unbinder bindViews(Finder finder, final T target, Object source) {
    com.norvavex.new_prophet.function.my.activity.ProfileEditorHeaderActivity$$ViewBinder.HeaderViewUnbinder<T> viewBinder = createUnbinder(target);
    // findRequiredView reports the quoted field description if the id is absent; castView then
    // checks that the view has the field's type.
    target.profileEditorIv = finder.castView(finder.<PhotoView>findRequiredView(source, R.id.profile_editor_iv, "field 'profileEditorIv'"), R.id.profile_editor_iv, "field 'profileEditorIv'");
    target.toolBar = finder.castView(finder.<NormalTitleBar>findRequiredView(source, R.id.tool_bar, "field 'toolBar'"), R.id.tool_bar, "field 'toolBar'");
    return viewBinder;
  }

  protected com.norvavex.new_prophet.function.my.activity.ProfileEditorHeaderActivity$$ViewBinder.HeaderViewUnbinder<T> createUnbinder(
      T target) {
    return new HeaderViewUnbinder<T>(target);
  }

  /**
   * Unlike the wallet binder, this one has no clickable views to remember, so only the target is
   * stored.
   */
  protected static class HeaderViewUnbinder<T extends com.norvavex.new_prophet.function.my.activity.ProfileEditorHeaderActivity> implements Unbinder {
    private T target;

    protected HeaderViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already cleared and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Only nulls the two fields; there are no listeners to remove.
     */
    protected void releaseViews(T target) {
      target.profileEditorIv = null;
      target.toolBar = null;
    }
  }
}
