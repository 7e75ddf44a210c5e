package unnamed

/** Posted when today's step count changes (StepPrefs.setTodaySteps); read the count from StepCounter. */
class StepsEvent
