package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The customer state rows (CSTS) of a status telegram: one row per package state that carries a
 * state id, in the segments' order; the state goes out as its external reason code in the tour's
 * class.
 */
public class CustomerTelegramBuilderTest {

    private static Subscription3 state(String place, String stateId, String customer, String address) {
        return new Subscription3().setStatus(place).setTier(stateId).setChannel(customer).setReferenceCode(address);
    }

    @Test
    public void eachStateWithAnIdBecomesARowWithItsReasonCode() {
        Reservation tour = new Reservation().setPriority(1);
        List<String[]> rows = new ArrayList<>();

        new CustomerTelegramBuilder().addCustomerRows(tour, rows, Arrays.asList(
                state("P1", "4", "Miller", "Main St 1").setAutoRenew(true),
                state("P2", "0", "Skipped", "nowhere"),
                state("P3", "2", "Smith", "High St 2")));

        assertEquals(2, rows.size());
        assertArrayEquals(new String[]{"CSTS", "P1", "302", "Miller", "1", "Main St 1", ""}, rows.get(0));
        assertArrayEquals(new String[]{"CSTS", "P3", "301", "Smith", "0", "High St 2", ""}, rows.get(1));
    }
}
