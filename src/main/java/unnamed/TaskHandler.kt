package unnamed

import com.jallenia.startover_lib.taskchain.TaskType

/** Runs one task of a chain; it reports the task done through TaskInterfaceFactory.completeTask. */
interface TaskHandler {
    fun task(type: TaskType)
}
