package com.peltara.hurricane.pay

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters

class MyWorker(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {


    /**
     * Performs no work and always returns success, so WorkManager never retries or fails this
     * task.
     */
    override fun doWork(): Result {


    //returning Result.retry() tells WorkManager to try this task again later;
    //Result.failure() says that it has failed permanently;
    //Result.success() says that it has been completed successfully.



        return Result.success()
    }

    companion object {
        const val TAG = "MyWorker"
    }
}
