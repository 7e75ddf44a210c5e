package unnamed

/** A step count as the step target compares it (StepCounter.getTodaySteps()). */
fun toStepCount(steps: Int): Int = steps
