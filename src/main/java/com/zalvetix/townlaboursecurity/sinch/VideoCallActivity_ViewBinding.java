package com.zalvetix.townlaboursecurity.sinch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvetix.townlaboursecurity.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  private View view2131362211;

  private View view2131362212;

  private View view2131362213;

  private View view2131362216;

  private View view2131362209;

  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    target.relativeLayoutLocalView = Utils.findRequiredViewAsType(source, R.id.relativeLayoutLocalView, "field 'relativeLayoutLocalView'", RelativeLayout.class);
    target.relativeLayoutRemoteView = Utils.findRequiredViewAsType(source, R.id.relativeLayoutRemoteView, "field 'relativeLayoutRemoteView'", RelativeLayout.class);
    target.linearLayoutInComing = Utils.findRequiredViewAsType(source, R.id.linearLayoutInComing, "field 'linearLayoutInComing'", LinearLayout.class);
    target.linearLayoutOutGoing = Utils.findRequiredViewAsType(source, R.id.linearLayoutOutGoing, "field 'linearLayoutOutGoing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewMicroPhone, "field 'imageViewMicroPhone' and method 'imageViewMicroPhoneClick'");
    target.imageViewMicroPhone = Utils.castView(view, R.id.imageViewMicroPhone, "field 'imageViewMicroPhone'", ImageView.class);
    view2131362216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewMicroPhoneClick();
      }
    });
    target.textViewCallType = Utils.findRequiredViewAsType(source, R.id.textViewCallType, "field 'textViewCallType'", TextView.class);
    target.textViewOpponentUserName = Utils.findRequiredViewAsType(source, R.id.textViewOpponentUserName, "field 'textViewOpponentUserName'", TextView.class);
    target.linearLayoutDetail = Utils.findRequiredViewAsType(source, R.id.linearLayoutDetail, "field 'linearLayoutDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imageViewDisconnect, "method 'imageViewDisconnectClick'");
    view2131362212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewDisconnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewDisconnectInComing, "method 'imageViewDisconnectInComingClick'");
    view2131362213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewDisconnectInComingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewConnect, "method 'imageViewConnectClick'");
    view2131362211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewConnectClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.imageViewCamera, "method 'imageViewCamera'");
    view2131362209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewCamera();
      }
    });
  }

  @Override
  public void unbind() {
    VideoCallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.relativeLayoutLocalView = null;
    target.relativeLayoutRemoteView = null;
    target.linearLayoutInComing = null;
    target.linearLayoutOutGoing = null;
    target.imageViewMicroPhone = null;
    target.textViewCallType = null;
    target.textViewOpponentUserName = null;
    target.linearLayoutDetail = null;

    view2131362216.setOnClickListener(null);
    view2131362216 = null;
    view2131362212.setOnClickListener(null);
    view2131362212 = null;
    view2131362213.setOnClickListener(null);
    view2131362213 = null;
    view2131362211.setOnClickListener(null);
    view2131362211 = null;
    view2131362209.setOnClickListener(null);
    view2131362209 = null;
  }
}
