/*
 * Transaction body that saves the three groups of time-critical stops in order, tagging regular
 * stops 0, partial stops 1 and urgent stops 2. The constructor takes the regular list before the
 * partial one, which is not the order in which the fields are declared.
 */
package app.core;

import java.util.List;

class TimeCriticalUpdate implements Runnable {

    final TimeCriticalStops calculator;
    final List partialStops;
    final List regularStops;
    final List urgentStops;

    TimeCriticalUpdate(TimeCriticalStops calculator, List regularStops, List partialStops, List rebookedStops) {
      this.calculator = calculator;
      this.regularStops = regularStops;
      this.partialStops = partialStops;
      this.urgentStops = rebookedStops;
    }

    @Override
    public void run() {
      calculator.saveCriticalStops(regularStops, 0);
      calculator.saveCriticalStops(partialStops, 1);
      calculator.saveCriticalStops(urgentStops, 2);
    }
  }
