package unnamed

import com.jallenia.startover_lib.taskchain.TaskType

/** Runs one task of a chain; it reports the task done through TaskChainRunner.completeTask. */
interface TaskHandler {
    fun task(type: TaskType)
}
