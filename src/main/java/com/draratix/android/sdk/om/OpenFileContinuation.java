/*
 * Suspendable coroutine body that maps a file name to a File under the app cache directory.
 */
package com.draratix.android.sdk.om;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.content.Context;


import java.io.File;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Coroutine body that only builds the path of a cached OM file; it does no I/O, so the file may
 * not exist. Example: fileName "omsdk.js" gives "<cacheDir>/draratix_omsdk/omsdk.js".
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.draratix.android.sdk.om.DefaultOpenMeasurementController$openFile$2", f = "OpenMeasurementController.kt", l = {}, m = "invokeSuspend")
public final class OpenFileContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String fileName;

    public OpenFileContinuation(Context context, String fileName, Continuation<? super OpenFileContinuation> completion) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, (Continuation) completion);
        this.context = context;
        this.fileName = fileName;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh copy carrying the same context and fileName.
        return (Continuation<Unit>) (Continuation) new OpenFileContinuation(context, fileName, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // The scope argument is only passed to create; the body then starts at once with Unit as
        // its input.
        return ((OpenFileContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object s) {
        // Rethrows if the coroutine was resumed with a failure result, before any path is built.
        ResultKt.throwOnFailure(s);

        return new File(context.getCacheDir().getAbsolutePath() + "/draratix_omsdk/" + fileName);
    }


}
