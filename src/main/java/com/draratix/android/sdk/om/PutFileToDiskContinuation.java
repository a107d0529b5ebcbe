package com.draratix.android.sdk.om;

import ad.a0_2;

import android.content.Context;

import com.draratix.android.sdk.utility.DraraTixLog;

import dg.c0_2;

import java.io.File;
import java.util.Iterator;

import md.p_2;

import app.cynenex.r0_2;

/**
 * Coroutine body that empties the draratix_omsdk cache directory and then writes content under
 * fileName in it, so earlier cached files are removed before each write.
 */
@gd.e_2(c = "com.draratix.android.sdk.om.DefaultOpenMeasurementController$putFileToDisk$2", f = "OpenMeasurementController.kt", l = {}, m = "invokeSuspend")
public final class PutFileToDiskContinuation extends gd.i_2 implements p_2 {

    public final Context context;
    public final String fileName;
    public final String content;

    public PutFileToDiskContinuation(Context context, String fileName, String content, ed.d_2<? super PutFileToDiskContinuation> completion) {
        super(2, (ed.d_2) completion);
        this.context = context;
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public ed.d_2<a0_2> create(Object value, ed.d_2<?> completion) {
        return (ed.d_2<a0_2>) (ed.d_2) new PutFileToDiskContinuation(context, fileName, content, (ed.d_2) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PutFileToDiskContinuation) (Object) create((c0_2) scope, (ed.d_2) completion)).invokeSuspend(a0_2.a);
    }

    @Override
    public Object invokeSuspend(Object s) {
        fd.a_2 coroutine_suspended = fd.a_2.COROUTINE_SUSPENDED;
        r0_2.I(s);

        File omDir = new File(context.getCacheDir().getAbsolutePath() + "/draratix_omsdk/");

        if (omDir.exists()) {
            // Delete the directory tree bottom-up; every entry is attempted even after a failure
            var isSuccessfulDeletion = true;
            Iterator<File> iterator = new kd.a_2(omDir, kd.b_2.BOTTOM_UP).iterator();
            while (iterator.hasNext()) {
                File entry = iterator.next();
                // An entry counts as deleted if delete succeeds or it is already gone. The flag
                // only feeds the log line, so a failed deletion does not stop the write.
                isSuccessfulDeletion = (entry.delete() || !entry.exists()) && isSuccessfulDeletion;
            }
            DraraTixLog.d("Cleaning cache directory successful = " + isSuccessfulDeletion);
        }

        // Recreates the directory before writing; the result of mkdir is not checked.
        omDir.mkdir();

        kd.d_2.p0(new File(omDir, fileName), content, null, 2);
        return a0_2.a;
    }


}
