package com.tencent.wework.common.imgcache;

/** The image loader's background task: Android's own AsyncTask. */
public abstract class AsyncTask<Params, Progress, Result> extends android.os.AsyncTask<Params, Progress, Result> {
}
