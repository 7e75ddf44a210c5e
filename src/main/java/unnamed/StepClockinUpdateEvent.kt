package unnamed

/** Posted by StepClockinFragment each time it redraws the step target. */
class StepClockinUpdateEvent
