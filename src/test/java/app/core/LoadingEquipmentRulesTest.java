package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The loading equipment checks a LoadingOperations hands out (ReturnLoader's createLoader) under
 * the order's swap terms as DefaultSwapRules reads them: a line handing out more pieces than come
 * back needs the terms or a reason, reasons may not count more than the difference, and the count
 * buttons follow the ordered count and the terms.
 */
public class LoadingEquipmentRulesTest {

    /** The swap terms of each order status, as the order's LM_ flags name them. */
    private final Map<Long, String> terms = new HashMap<>();

    private final DeviationRules rules = new ReturnLoader(null, new BaseFactory(null) {
        @Override
        public Lookup getTertiary() {
            return new DefaultSwapRules(null) {
                @Override
                public NameLookup getNameLookup() {
                    return id -> terms.containsKey(id) ? terms.get(id) : "";
                }
            };
        }

        @Override
        public Events getSettings() {
            return null;
        }
    }, null).createLoader();

    private static LoadingStatusItem line(long orderStatusId, int count, int out, int into) {
        return new LoadingStatusItem().setOrderStatusId(orderStatusId).setCount(count)
                .setOutOfTheTruck(out).setIntoTheTruck(into).setItems(new ArrayList<>());
    }

    @Test
    public void aDifferenceNeedsTheMatchingSwapTermOrAReason() {
        assertTrue(rules.buildResult(line(1, 5, 5, 5)).isConfirmed());

        ResultBuilder fewerBack = rules.buildResult(line(1, 5, 5, 3));
        assertFalse(fewerBack.isConfirmed());
        assertEquals(2014, fewerBack.getTarget().getCode());

        terms.put(2L, "SWAP_MORE_ALLOWED");
        assertFalse(rules.buildResult(line(2, 5, 5, 3)).isConfirmed());
        assertTrue(rules.buildResult(line(2, 5, 3, 5)).isConfirmed());
        terms.put(3L, "SWAP_LESS_ALLOWED");
        assertTrue(rules.buildResult(line(3, 5, 5, 3)).isConfirmed());
        assertFalse(rules.buildResult(line(3, 5, 3, 5)).isConfirmed());

        LoadingStatusItem reasoned = line(1, 5, 5, 3);
        reasoned.getItems().add(new LoadingDeviationItem().setStatus("DAMAGED").setCount(2));
        ResultBuilder result = rules.buildResult(reasoned);
        assertTrue(result.isConfirmed());
        assertNull(result.getTarget());
    }

    @Test
    public void reasonsMayNotCountMoreThanTheDifference() {
        LoadingDeviationItem damaged = new LoadingDeviationItem().setStatus("DAMAGED").setCount(3);
        LoadingStatusItem item = line(1, 5, 5, 3).setItems(Collections.singletonList(damaged));

        DeviationResult result = rules.findDeviation(item, damaged);
        assertFalse(result.isValid());
        assertEquals(2005, result.getDeviation().getCode());
        assertEquals("DAMAGED", result.getDetail().getValue());
        assertFalse(rules.isDeviatedItem(item, damaged).isValid());

        damaged.setCount(2);
        assertTrue(rules.findDeviation(item, damaged).isValid());
        assertFalse(rules.isDeviatedItem(item, damaged).isValid());
        damaged.setCount(1);
        assertTrue(rules.isDeviatedItem(item, damaged).isValid());
    }

    @Test
    public void theCountButtonsFollowTheOrderedCountAndTheTerms() {
        assertTrue(rules.isUnderLoaded(line(1, 5, 4, 4)).isConfirmed());
        assertFalse(rules.isUnderLoaded(line(1, 5, 5, 5)).isConfirmed());
        assertFalse(rules.isOverLoaded(line(1, 5, 0, 0)).isConfirmed());
        assertTrue(rules.isUnderTransported(line(1, 5, 5, 4)).isConfirmed());
        assertFalse(rules.isUnderTransported(line(1, 5, 5, 5)).isConfirmed());
        assertFalse(rules.isLocked(line(1, 5, 5, 5)).isConfirmed());

        terms.put(4L, "SWAP_MORE_ALLOWED_ADDITIONAL_ALLOWED");
        assertTrue(rules.isUnderLoaded(line(4, 5, 5, 5)).isConfirmed());
        assertTrue(rules.isUnderTransported(line(4, 5, 5, 5)).isConfirmed());
        assertTrue(rules.isLocked(line(4, 5, 5, 5)).isConfirmed());
    }
}
