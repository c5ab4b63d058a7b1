/*
 * Connects AudioCallActivity's view fields and click handlers to its layout. The constructor finds
 * each required view by id under the source view, assigns the six view fields, and gives each
 * clickable view a debouncing listener that calls the matching activity method. The clickable
 * views are kept in fields only so unbind can detach their listeners. unbind clears the activity's
 * view fields and every stored view, and a second call throws.
 */
package com.zalvetix.townlaboursecurity.view.activity.calling;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class AudioCallActivity_ViewBinding implements Unbinder {
  private AudioCallActivity target;

  private View speakerClickView;

  private View microPhoneClickView;

  private View disconnectClickView;

  private View disconnectInComingClickView;

  private View connectClickView;

  @UiThread
  public AudioCallActivity_ViewBinding(AudioCallActivity target) {
    // For an activity, the window's decor view is the root that the ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioCallActivity_ViewBinding(final AudioCallActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // the wrong type.
    target.linearLayoutInComing = Utils.findRequiredViewAsType(source, R.id.linearLayoutInComing, "field 'linearLayoutInComing'", LinearLayout.class);
    target.linearLayoutOutGoing = Utils.findRequiredViewAsType(source, R.id.linearLayoutOutGoing, "field 'linearLayoutOutGoing'", LinearLayout.class);
    // The speaker view is both a field and a click target, so it is found once, cast into the
    // field and stored for unbind.
    view = Utils.findRequiredView(source, R.id.imageViewSpeaker, "field 'imageViewSpeaker' and method 'imageViewSpeaker'");
    target.imageViewSpeaker = Utils.castView(view, R.id.imageViewSpeaker, "field 'imageViewSpeaker'", ImageView.class);
    speakerClickView = view;
    // ButterKnife's debouncing listener ignores rapid repeated taps, so a double tap does not
    // toggle twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewSpeaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewMicroPhone, "field 'imageViewMicroPhone' and method 'imageViewMicroPhoneClick'");
    target.imageViewMicroPhone = Utils.castView(view, R.id.imageViewMicroPhone, "field 'imageViewMicroPhone'", ImageView.class);
    microPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewMicroPhoneClick();
      }
    });
    target.textViewCallType = Utils.findRequiredViewAsType(source, R.id.textViewCallType, "field 'textViewCallType'", TextView.class);
    target.textViewOpponentUserName = Utils.findRequiredViewAsType(source, R.id.textViewOpponentUserName, "field 'textViewOpponentUserName'", TextView.class);
    // The two disconnect buttons and the connect button have handlers only and no matching field.
    view = Utils.findRequiredView(source, R.id.imageViewDisconnect, "method 'imageViewDisconnectClick'");
    disconnectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewDisconnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewDisconnectInComing, "method 'imageViewDisconnectInComingClick'");
    disconnectInComingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewDisconnectInComingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewConnect, "method 'imageViewConnectClick'");
    connectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewConnectClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCallActivity target = this.target;
    // A repeated unbind fails at once instead of silently running again on cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutInComing = null;
    target.linearLayoutOutGoing = null;
    target.imageViewSpeaker = null;
    target.imageViewMicroPhone = null;
    target.textViewCallType = null;
    target.textViewOpponentUserName = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    speakerClickView.setOnClickListener(null);
    speakerClickView = null;
    microPhoneClickView.setOnClickListener(null);
    microPhoneClickView = null;
    disconnectClickView.setOnClickListener(null);
    disconnectClickView = null;
    disconnectInComingClickView.setOnClickListener(null);
    disconnectInComingClickView = null;
    connectClickView.setOnClickListener(null);
    connectClickView = null;
  }
}
