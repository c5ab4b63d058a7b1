/*
 * Hosts the camera fragment and returns the captured file's path to the caller. onCreate reads the
 * isCommercial extra, which defaults to true, and adds the fragment only on a fresh start, because
 * after recreation the fragment manager restores the existing one. When the fragment reports a
 * file through the onGetResult callback, its path goes back under the extra "file" with RESULT_OK
 * and the activity finishes.
 */
package com.zalvetix.townlaboursecurity.view.activity.regularVisitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zalvetix.townlaboursecurity.R;

import java.io.File;

public class RegularVisitorCameraActivity extends Activity implements RegularVisitorCamera2Fragment.onGetResult {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        boolean isCommercial = getIntent().getBooleanExtra("isCommercial", true);
        if (null == savedInstanceState) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.container, RegularVisitorCamera2Fragment.newInstance(isCommercial))
                    .commit();
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSuccessfullyGetPath(File file) {
        Intent intent = new Intent();
        intent.putExtra("file", file.getPath());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
