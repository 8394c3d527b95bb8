package ce;

/** An event handed to an EventCallback; MeasurementCallback, its one receiver, reads nothing from it. */
public class Event {
}
