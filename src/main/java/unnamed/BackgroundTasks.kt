package unnamed

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/** Runs a task's work on a background thread and reports back on the main thread. */
object BackgroundTasks {

    abstract class Task {
        abstract fun doInBackground()
        abstract fun onSuccess(result: Any?)
        abstract fun onCancel()
        abstract fun onFail(t: Throwable?)
    }

    /**
     * One thread, so tasks run in order and a slow task delays every later one.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun execute(task: Task) {
        executor.execute {
            try {
                task.doInBackground()
                // onSuccess always gets null here, and onCancel is never called from this method.
                main.post { task.onSuccess(null) }
            } catch (t: Throwable) {
                main.post { task.onFail(t) }
            }
        }
    }
}
