package app.core;

/** The phone AVIS screen's data: a stop with its orders, and the sender of their AVIS. */
public interface CalculatorContract {
    TimeCalculation calculate(long id, long bookingId);

    DriverAvisManager createQuery();
}
