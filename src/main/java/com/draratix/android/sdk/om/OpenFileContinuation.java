package com.draratix.android.sdk.om;

import ad.a0_2;

import android.content.Context;

import dg.c0_2;

import java.io.File;

import md.p_2;

import app.cynenex.r0_2;

/**
 * Coroutine body that only builds the path of a cached OM file; it does no I/O, so the file may
 * not exist. Example: fileName "omsdk.js" gives "<cacheDir>/draratix_omsdk/omsdk.js".
 */
@gd.e_2(c = "com.draratix.android.sdk.om.DefaultOpenMeasurementController$openFile$2", f = "OpenMeasurementController.kt", l = {}, m = "invokeSuspend")
public final class OpenFileContinuation extends gd.i_2 implements p_2 {

    public final Context context;
    public final String fileName;

    public OpenFileContinuation(Context context, String fileName, ed.d_2<? super OpenFileContinuation> completion) {
        super(2, (ed.d_2) completion);
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public ed.d_2<a0_2> create(Object value, ed.d_2<?> completion) {
        // Each run gets a fresh instance carrying the same context and file name.
        return (ed.d_2<a0_2>) (ed.d_2) new OpenFileContinuation(context, fileName, (ed.d_2) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((OpenFileContinuation) (Object) create((c0_2) scope, (ed.d_2) completion)).invokeSuspend(a0_2.a);
    }

    @Override
    public Object invokeSuspend(Object s) {
        fd.a_2 coroutine_suspended = fd.a_2.COROUTINE_SUSPENDED;
        r0_2.I(s);

        return new File(context.getCacheDir().getAbsolutePath() + "/draratix_omsdk/" + fileName);
    }


}
