/*
 * Suspendable coroutine body that replaces the cached OM file. It removes whatever the cache
 * subdirectory holds, creates the directory again and writes the given text as UTF-8.
 */
package com.draratix.android.sdk.om;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.content.Context;

import com.draratix.android.sdk.utility.DraraTixLog;


import java.io.File;
import java.util.Iterator;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

/**
 * Coroutine body that empties the draratix_omsdk cache directory and then writes content under
 * fileName in it, so earlier cached files are removed before each write.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.draratix.android.sdk.om.DefaultOpenMeasurementController$putFileToDisk$2", f = "OpenMeasurementController.kt", l = {}, m = "invokeSuspend")
public final class PutFileToDiskContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String fileName;
    public final String content;

    public PutFileToDiskContinuation(Context context, String fileName, String content, Continuation<? super PutFileToDiskContinuation> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.fileName = fileName;
        this.content = content;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each run gets a fresh copy carrying the same context, fileName and content.
        return (Continuation<Unit>) (Continuation) new PutFileToDiskContinuation(context, fileName, content, (Continuation) completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((PutFileToDiskContinuation) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object s) {
        // Rethrows a failure the coroutine was resumed with, before the disk is touched.
        ResultKt.throwOnFailure(s);

        File omDir = new File(context.getCacheDir().getAbsolutePath() + "/draratix_omsdk/");

        if (omDir.exists()) {
            // Delete the directory tree bottom-up; every entry is attempted even after a failure
            var isSuccessfulDeletion = true;
            // The walk includes omDir itself, visited last, so the directory is deleted too and
            // has to be created again below.
            Iterator<File> iterator = kotlin.io.FilesKt.walk(omDir, kotlin.io.FileWalkDirection.BOTTOM_UP).iterator();
            while (iterator.hasNext()) {
                File entry = iterator.next();
                // An entry that is already gone counts as deleted. Example: if two files are
                // deleted and one is stuck, the result is false, yet the remaining entries are
                // still tried.
                isSuccessfulDeletion = (entry.delete() || !entry.exists()) && isSuccessfulDeletion;
            }
            DraraTixLog.d("Cleaning cache directory successful = " + isSuccessfulDeletion);
        }

        // Creates again the directory removed by the walk, or creates it on first use.
        omDir.mkdir();

        // Writes content under fileName, replacing any file of that name.
        kotlin.io.FilesKt.writeText(new File(omDir, fileName), content, kotlin.text.Charsets.UTF_8);
        return Unit.INSTANCE;
    }


}
