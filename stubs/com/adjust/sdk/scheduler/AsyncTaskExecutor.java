// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android): attribution records
// nothing anywhere: a background job whose result the app's dispatcher hands back on the main
// thread.
package com.adjust.sdk.scheduler;

public abstract class AsyncTaskExecutor<Params, Result> {
  public void onPostExecute(Result result) {}
}
