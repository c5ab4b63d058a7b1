// Stand-in for the Sinch calling SDK's VideoController. No camera or stream: the local view names the capture
// camera in use, the remote view is an empty surface.
package com.sinch.android.rtc.video;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class VideoController {
    private final TextView localView;
    private final View remoteView;
    private boolean frontCamera = true;

    public VideoController(Context context) {
        localView = new TextView(context);
        localView.setText("Front camera");
        remoteView = new View(context);
    }

    public View getLocalView() {
        return localView;
    }

    public View getRemoteView() {
        return remoteView;
    }

    public void toggleCaptureDevicePosition() {
        frontCamera = !frontCamera;
        localView.setText(frontCamera ? "Front camera" : "Back camera");
    }
}
