/*
 * Submit action the screen calls, without depending on the concrete presenter class.
 */
package com.zalvetix.townlaboursecurity.view.activity.submitreport.presenter;

import java.io.File;

public interface ReportActivityHandler {
    void submitReport(String type, String desc, File imgFile, File imgFile2, String societyId, String userId);
}
